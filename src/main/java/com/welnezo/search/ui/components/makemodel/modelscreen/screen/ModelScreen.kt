/*
 * Lays out the model-selection screen as a Material Scaffold with a top app bar, a floating button
 * centred at the bottom, and a body column. The same ModelFragmentViewModel goes to both the
 * button and the body, so each of them reads from and acts on one shared state holder. The body
 * switches by orientation: landscape shows the filter component and portrait shows the plain
 * models list.
 */
package com.welnezo.search.ui.components.makemodel.modelscreen.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.FabPosition
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.welnezo.core.compose.util.OrientedComponent
import com.welnezo.core.ui.theme.As24BaseTheme
import com.welnezo.core_compose.gridviewcomponent.MakeModelTags
import com.welnezo.core_compose.preview.AutoScoutDefaultPreviewDE
import com.welnezo.search.ui.components.makemodel.modelscreen.ModelFragmentViewModel
import com.welnezo.search.ui.components.makemodel.modelscreen.button.ModelButtonComponent
import com.welnezo.search.ui.components.makemodel.modelscreen.button.ModelButtonState
import com.welnezo.search.ui.components.makemodel.modelscreen.screen.components.ModelsListComponent
import com.welnezo.search.ui.components.makemodel.modelscreen.screen.components.ModelsListFilterComponent
import com.welnezo.search.ui.components.makemodel.modelscreen.topappbar.MakeModelTopAppBar
import com.welnezo.search.ui.components.makemodel.modelscreen.topappbar.MakeModelTopAppBarState

/**
 * The FAB slot gets the view model along with the button state, so the button can act on the view
 * model that also feeds the list.
 */
@Composable
fun ModelScreen(
    topAppBarState: MakeModelTopAppBarState,
    modelButtonState: ModelButtonState,
    viewModel: ModelFragmentViewModel
) = Scaffold(topBar = {
    TopAppBar(backgroundColor = MaterialTheme.colors.background, content = {
        MakeModelTopAppBar(topAppBarState, MakeModelTags.ModelTags.TopBar)
    })
}, floatingActionButton = {
    ModelButtonComponent(viewModel, modelButtonState)
}, floatingActionButtonPosition = FabPosition.Center,
    content = { contentPadding ->
        ModelScreenContent(contentPadding, viewModel)
    })

@Composable
fun ModelScreenContent(contentPadding: PaddingValues, viewModel: ModelFragmentViewModel) {
    // The Scaffold's content padding must be applied here, or the list would be drawn under the
    // top app bar.
    Column(
        modifier = Modifier.padding(contentPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Only one of the two lambdas is shown, chosen by orientation, and landscapeWeight 0.7f is
        // passed only with the landscape content.
        OrientedComponent(
            landscapeWeight = 0.7f,
            landscape = {
                ModelsListFilterComponent(viewModel)
            },
            portrait = {
                ModelsListComponent(viewModel)
            }
        )
    }
}

@AutoScoutDefaultPreviewDE
@Composable
private fun ModelScreenPreview() = As24BaseTheme {
}
