/*
 * Renders the makes supplied by MakeFragmentViewModel as a grid, handing them to the shared
 * GridViewComponent with a white background, black text, the make-grid test tag, and padding on
 * the sides and top only.
 */
package com.welnezo.search.ui.components.makemodel.makescreen.screen.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.welnezo.core.ui.theme.spacingL
import com.welnezo.core_compose.gridviewcomponent.GridViewComponent
import com.welnezo.core_compose.gridviewcomponent.MakeModelTags
import com.welnezo.search.ui.components.makemodel.makescreen.MakeFragmentViewModel

@Composable
fun MakeGridView(viewModel: MakeFragmentViewModel) {
    // Called directly in the composable body, so it runs again on every recomposition.
    val makes = viewModel.loadGridMakes()
    val contentPadding = PaddingValues(start = spacingL(), top = spacingL(), end = spacingL())

    GridViewComponent(
        list = makes,
        contentPadding = contentPadding,
        backgroundColor = Color.White,
        textColor = Color.Black,
        tag = MakeModelTags.MakeTags.MakeGridView,
    )
}
