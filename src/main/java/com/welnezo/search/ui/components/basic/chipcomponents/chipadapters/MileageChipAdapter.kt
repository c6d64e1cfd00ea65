/*
 * Builds the mileage range chip group for cars, bikes, caravans, transporters and trailers on top
 * of a wrapped RangeChipAdapter created from per-type from/to keys. configure takes the base
 * configuration and replaces the title, the default chips, the "more" title and the label
 * formatter. merge delegates unchanged, and adaptToState recomputes only the hidden flag.
 */
package com.welnezo.search.ui.components.basic.chipcomponents.chipadapters

import com.welnezo.core.business.search.Search
import com.welnezo.core.constants.ConstantsTranslationKeys
import com.welnezo.core.translations.As24Translations
import com.welnezo.filterui.TypeAware
import com.welnezo.filterui.ui.chipgroup.RangeChip
import com.welnezo.filterui.ui.chipgroup.RangeChipAdapter
import com.welnezo.filterui.ui.chipgroup.RangeChipGroupConfiguration
import com.welnezo.filterui.ui.chipgroup.RangeChipGroupState
import com.welnezo.filterui.ui.tags.TagBuilderAppender
import com.welnezo.propertycomponents.ComponentAdapter
import javax.inject.Inject

/**
 * isToggled is always true through the injected constructor, so hiding depends only on
 * config.hideable and the selection.
 */
class MileageChipAdapter private constructor(
    private val adapter: RangeChipAdapter,
    private val translations: As24Translations,
    private val isToggled: Boolean
) : ComponentAdapter<Search, RangeChipGroupState, RangeChipGroupConfiguration> {

    /**
     * The key lists follow the same type order as the defaultChipItems lists in configure.
     */
    @Inject
    constructor(
        factory: RangeChipAdapter.Factory,
        translations: As24Translations,
    ) : this(
        adapter = factory
            .create(
                from = TypeAware.All(
                    "cars:mileage:from",
                    "bikes:mileage:from",
                    "caravans:mileage:from",
                    "transporters:mileage:from",
                    "trailers:mileage:from"
                ),
                to = TypeAware.All(
                    "cars:mileage:to",
                    "bikes:mileage:to",
                    "caravans:mileage:to",
                    "transporters:mileage:to",
                    "trailers:mileage:to"
                )
            ),
        translations = translations,
        isToggled = true,
    )

    /**
     * A chip with both ends uses its own label. A chip with one end has its label built and passed
     * to TagBuilderAppender.prependDefaultValue.
     */
    private fun RangeChip.formatLabel(): String = configureLabelOn(
        bothFromAndTo = { "${it.label}" }
    ) {
        buildString {
            append(it.label)
            TagBuilderAppender.prependDefaultValue(this, it)
        }
    }

    /**
     * Each default chip is a (from, to) pair of keys with the mileage value as the last segment. A
     * null first element means the chip has no lower bound. Only the last cars chip sets both
     * ends, from 50000 to 100000. Trailers receive an empty list, so they have no default chips.
     */
    override suspend fun configure() = adapter.configure().copy(
        title = translations.get(ConstantsTranslationKeys.SEARCH_MASK_SUBHEADLINE_MILEAGE),
        defaultChipItems = TypeAware.All(
            listOf(
                null to "cars:mileage:to:20000",
                null to "cars:mileage:to:30000",
                null to "cars:mileage:to:50000",
                null to "cars:mileage:to:100000",
                "cars:mileage:from:50000" to "cars:mileage:to:100000"
            ),
            listOf(
                null to "bikes:mileage:to:10000",
                null to "bikes:mileage:to:15000",
                null to "bikes:mileage:to:20000",
                null to "bikes:mileage:to:30000",
                null to "bikes:mileage:to:40000"
            ),
            listOf(
                null to "caravans:mileage:to:10000",
                null to "caravans:mileage:to:15000",
                null to "caravans:mileage:to:20000",
                null to "caravans:mileage:to:30000",
                null to "caravans:mileage:to:40000"
            ),
            listOf(
                null to "transporters:mileage:to:10000",
                null to "transporters:mileage:to:15000",
                null to "transporters:mileage:to:20000",
                null to "transporters:mileage:to:30000",
                null to "transporters:mileage:to:40000"
            ),
            emptyList()
        ),
        moreTitle = translations.get(ConstantsTranslationKeys.MORE_TITLE_LABEL),
        labelConfig = { formatLabel() }
    )

    /**
     * Delegated unchanged, so merging behaves exactly as in the wrapped adapter.
     */
    override fun merge(
        external: Search,
        internal: RangeChipGroupState,
        config: RangeChipGroupConfiguration
    ) = adapter.merge(external, internal, config)

    override fun adaptToState(
        external: Search,
        config: RangeChipGroupConfiguration
    ): RangeChipGroupState =
        adapter.adaptToState(external, config).run {
            // This overwrites the base state's hidden value. The group is hidden only when the
            // config is hideable, isToggled is set and no range is selected.
            copy(
                hidden = (config.hideable && isToggled && selected == null)
            )
        }
}
