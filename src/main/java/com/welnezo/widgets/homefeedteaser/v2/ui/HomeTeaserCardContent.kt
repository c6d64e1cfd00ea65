/*
 * Renders one teaser as a CarouselCard with impression tracking and click callbacks bound to that
 * teaser. invoke runs once per item with a TeaserData and a height. It decides whether carousel
 * images are shown, sizes the modifier to match, and attaches detectImpression so onVisible can
 * receive the data. Each callback from the constructor is wrapped in a remembered adapter keyed on
 * the callback and the data, so recomposition keeps the same instance until either of them
 * changes.
 */
package com.welnezo.widgets.homefeedteaser.v2.ui

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import com.welnezo.core_compose.impressiontracker.detectImpression
import com.welnezo.search.ui.screens.superdeal.ForwardingFunction1
import com.welnezo.vin_insertion.ui.scanvin.ImpressionHandler
import com.welnezo.widgets.homefeedteaser.v2.TeaserData

/**
 * Item content of the home teaser: renders a [CarouselCard] for one [TeaserData]
 * and reports its impression via [detectImpression].
 */
@Suppress("unused")
internal class HomeTeaserCardContent(
    private val onVisible: (TeaserData) -> Unit,
    private val isCarousel: Boolean,
    private val onPrimaryActionClicked: (TeaserData) -> Unit,
    private val onSecondaryActionClicked: (TeaserData) -> Unit,
    private val onClick: (Any?) -> Unit
) {
    /**
     * Called during composition for each item; the only state it holds comes from its remember
     * calls.
     */
    @Composable
    operator fun invoke(data: TeaserData, height: Dp) {
        // One flag drives both the pinned height below and the card's image rendering, so the two
        // always match.
        val shouldRenderCarouselImages = shouldRenderCarouselImages(height)
        // The height is fixed only when images render; otherwise the card keeps its own measured
        // size.
        val impressionModifier = if (shouldRenderCarouselImages) Modifier.height(height) else Modifier
        val visibilityModifier = impressionModifier.detectImpression(
            onImpression = remember(onVisible, data) { ImpressionHandler(onVisible, data, 1) },
        )
        // Category, title and both action texts are resource ids resolved here, while the
        // description is passed through without a lookup.
        CarouselCard(
            category = stringResource(data.category),
            title = stringResource(data.title),
            imageRes = data.imageRes,
            modifier = visibilityModifier,
            promoImageRes = data.promoImageRes,
            description = data.description,
            primaryActionText = stringResource(data.primaryActionText),
            secondaryActionText = stringResource(data.secondaryActionText),
            shouldRenderCarouselImages = shouldRenderCarouselImages,
            isCarousel = isCarousel,
            onPrimaryActionClicked = remember(onPrimaryActionClicked, data) { ActionCallback(onPrimaryActionClicked, data, 0) },
            onSecondaryActionClicked = remember(onSecondaryActionClicked, data) { ActionCallback(onSecondaryActionClicked, data, 1) },
            onClick = remember(onClick) { ForwardingFunction1(onClick, 27) }
        )
    }
}
