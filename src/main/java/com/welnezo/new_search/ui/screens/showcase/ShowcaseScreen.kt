/*
 * Provides the fixed row content for a showcase lazy list, where each lambda runs in LazyItemScope
 * and each click handler does nothing.
 */
package com.welnezo.new_search.ui.screens.showcase

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.welnezo.core.ui.theme.spacingXXXL
import com.welnezo.new_search.ui.components.SearchFilterComponent

// Showcase entries: a filter component with a summary, one without, and a bottom spacer
internal val showcaseItems: List<@Composable LazyItemScope.() -> Unit> = listOf(
    {
        SearchFilterComponent(
            ShowcaseComponent(),
            "This is the summary",
            {}
        )
    },
    {
        // A null summary shows the component without summary text.
        SearchFilterComponent(
            ShowcaseComponent(),
            null,
            {}
        )
    },
    {
        // The spacer height comes from the theme's spacingXXXL and leaves room below the last row.
        Spacer(modifier = Modifier.height(spacingXXXL()))
    }
)
