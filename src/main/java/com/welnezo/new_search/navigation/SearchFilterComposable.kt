package com.welnezo.new_search.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

/** Adds [destination] to the graph under its route. */
fun NavGraphBuilder.composable(destination: SearchFilterDestination, content: @Composable (NavBackStackEntry) -> Unit) =
    composable(destination.route()) { content(it) }
