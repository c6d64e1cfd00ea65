/*
 * Renders one tappable filter row for a lazy list: an optional leading icon, a column with a title
 * and an optional one-line summary, and a trailing arrow. The public row composable reads the icon
 * resource and both forms of the title from the filter component's config, and it passes the
 * summary through unchanged. Each private helper draws one piece and draws nothing when its input
 * is null. The row must be emitted inside a LazyItemScope because it animates its own placement
 * when list items move.
 */
package com.welnezo.new_search.ui.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow

import com.welnezo.core.ui.theme.As24BaseTheme
import com.welnezo.core.ui.theme.as24Colors
import com.welnezo.core.ui.theme.spacingL
import com.welnezo.core.ui.theme.spacingM
import com.welnezo.core.ui.theme.spacingS
import com.welnezo.core.ui.theme.spacingXS
import com.welnezo.core_compose.preview.AutoScoutDefaultPreview
import com.welnezo.core_compose.utils.textToDisplay
import com.welnezo.search.R

/**
 * A click anywhere on the rounded background calls onClick. animateContentSize smooths height
 * changes, for example when a summary appears or disappears.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun LazyItemScope.SearchFilterComponent(
    filterComponent: FilterComponent,
    summary: String?,
    onClick: () -> Unit
) {
    // The modifier order matters. Padding comes before clip, so the outer margin stays outside the
    // rounded shape. Clip comes before background and clickable, so both the fill and the click
    // ripple follow the rounded corners.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = spacingL(), top = spacingM(), end = spacingL())
            .clip(RoundedCornerShape(spacingS()))
            .background(MaterialTheme.as24Colors.searchMaskColors.colorComponentBackground)
            .clickable { onClick() }
            .animateContentSize()
            .animateItemPlacement(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        SearchFilterIcon(filterComponent.config.iconRes)
        SearchFilterContent(filterComponent.config.titleRes, filterComponent.config.title, summary)
        SearchFilterArrow()
    }
}

@AutoScoutDefaultPreview
@Composable
fun SearchFilterComponentPreview() {
    As24BaseTheme {
    }
}

@Composable
private fun SearchFilterArrow() = Icon(
    painter = painterResource(id = R.drawable.ic_right_arrow),
    contentDescription = "Arrow",
    modifier = Modifier.padding(end = spacingM()),
    tint = MaterialTheme.as24Colors.searchMaskColors.colorOnBackground
)

@Composable
private fun SearchFilterContent(
    @StringRes titleRes: Int? = null,
    title: String? = null,
    summary: String? = null
) {
    // The Row measures the icon first, so this fraction applies to the width left after it. For
    // example, if 300dp remain, the column takes 270dp and leaves 30dp for the arrow.
    Column(
        modifier = Modifier
            .fillMaxWidth(0.9f)
            .padding(
                horizontal = spacingM(),
                vertical = spacingM()
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SearchFilterTitle(titleRes, title)
        SearchFilterSummary(summary)
    }
}

@Composable
private fun SearchFilterIcon(@DrawableRes iconRes: Int?) {
    // With no icon resource, nothing is drawn and the icon's padding is not applied either, so the
    // content column starts at the row's edge.
    iconRes?.let {
        Icon(
            painter = painterResource(id = iconRes),
            contentDescription = "Icon",
            modifier = Modifier.padding(start = spacingM(), top = spacingM(), bottom = spacingM()),
            tint = MaterialTheme.as24Colors.searchMaskColors.colorOnBackground
        )
    }
}

@Composable
private fun SearchFilterSummary(summary: String?) {
    // With a null summary, only the title shows. A long summary is cut to one line and ends with
    // an ellipsis.
    summary?.let {
        Text(
            text = it,
            modifier = Modifier.padding(top = spacingXS()),
            color = MaterialTheme.as24Colors.searchMaskColors.colorSummary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.caption
        )
    }
}

@Composable
private fun SearchFilterTitle(@StringRes titleRes: Int? = null, title: String? = null) {
    // textToDisplay chooses between the plain string and the string resource. If it yields null,
    // no title is drawn.
    textToDisplay(title, titleRes)?.let {
        Text(
            text = it,
            modifier = Modifier,
            color = MaterialTheme.as24Colors.searchMaskColors.colorOnBackground,
            style = MaterialTheme.typography.h4
        )
    }
}
