package com.welnezo.search.ui.components.makemodel.modelscreen.screen.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Room at the list's end, so the results button covers no row. */
@Composable
fun SpacerComponent() = Spacer(Modifier.height(96.dp))
