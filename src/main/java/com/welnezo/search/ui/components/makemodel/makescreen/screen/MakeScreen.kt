/*
 * Builds the make-selection screen: a Scaffold whose top bar shows MakeModelTopAppBar with the
 * caller's state, and whose body picks a layout by orientation. The body takes the Scaffold's
 * padding and reads everything else from MakeFragmentViewModel. The landscape layout can show a
 * grid above a filterable list, while the portrait layout shows a plain list.
 */
package com.welnezo.search.ui.components.makemodel.makescreen.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TopAppBar
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.welnezo.core.compose.util.OrientedComponent
import com.welnezo.core_compose.gridviewcomponent.MakeModelTags
import com.welnezo.search.ui.components.makemodel.makescreen.MakeFragmentViewModel
import com.welnezo.search.ui.components.makemodel.makescreen.screen.components.MakeGridView
import com.welnezo.search.ui.components.makemodel.makescreen.screen.components.MakeListComponent
import com.welnezo.search.ui.components.makemodel.makescreen.screen.components.MakeListFilterComponent
import com.welnezo.search.ui.components.makemodel.modelscreen.topappbar.MakeModelTopAppBar
import com.welnezo.search.ui.components.makemodel.modelscreen.topappbar.MakeModelTopAppBarState

@Composable
fun MakeScreen(
    topAppBarState: MakeModelTopAppBarState,
    viewModel: MakeFragmentViewModel
) {
    // The Scaffold comes from material3, but the TopAppBar and both colors come from the Material
    // 2 theme, so the bar and the container share one background color.
    Scaffold(
        topBar = {
            TopAppBar(
                backgroundColor = MaterialTheme.colors.background
            ) {
                MakeModelTopAppBar(
                    topAppBarState,
                    MakeModelTags.MakeTags.TopBar
                )
            }
        },
        containerColor = MaterialTheme.colors.background,
        content = { paddingValues: PaddingValues ->
            MakeScreenContent(paddingValues, viewModel)
        }
    )
}

@Composable
private fun MakeScreenContent(
    paddingValues: PaddingValues,
    viewModel: MakeFragmentViewModel
) {
    // Padding comes before background, so the Scaffold insets stay unpainted and content stays
    // clear of the top bar.
    val modifier = Modifier
        .padding(paddingValues)
        .background(MaterialTheme.colors.background)
        .fillMaxSize()
    Column(
        modifier, Arrangement.Top, Alignment.Start
    ) {
        // Both layouts are passed to OrientedComponent together with a 0.7f landscape weight.
        OrientedComponent(
            landscape = {
                Column(
                    Modifier, Arrangement.Top, Alignment.Start
                ) {
                    // When the view model reports no grid, MakeListFilterComponent is the only
                    // child of this column.
                    if (viewModel.isGridViewAvailable()) {
                        MakeGridView(
                            viewModel
                        )
                    }
                    MakeListFilterComponent(viewModel)
                }
            },
            landscapeWeight = 0.7f,
            portrait = {
                MakeListComponent(viewModel)
            }
        )
    }
}
