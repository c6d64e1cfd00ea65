/*
 * Builds the first-registration range chip group for cars, bikes, caravans, transporters and
 * trailers, with default chips given as years counted back from the current year. A wrapped
 * RangeChipAdapter, created from per-type from/to keys, does the base work. configure takes its
 * configuration and replaces the default chips, the "more" title and the label formatter. merge
 * passes straight through to it, and adaptToState recomputes only the hidden flag. The current
 * year is read once, when the instance is created, so chip years stay fixed for the life of the
 * adapter.
 */
package com.welnezo.search.ui.components.basic.chipcomponents.chipadapters

import com.welnezo.core.business.search.Search
import com.welnezo.core.calendar.CalendarHelper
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
 * isToggled is always true through the injected constructor, so hiding then depends only on
 * config.hideable and whether a range is selected.
 */
class FirstRegistrationChipAdapter private constructor(
    private val adapter: RangeChipAdapter,
    private val translations: As24Translations,
    private val isToggled: Boolean,
    private val calendarHelper: CalendarHelper
) : ComponentAdapter<Search, RangeChipGroupState, RangeChipGroupConfiguration> {
    /**
     * Read only once, at construction, so every later configure call uses this year even if the
     * calendar year has changed since.
     */
    private val currentYear = calendarHelper.getCurrentYear()

    /**
     * The five from/to keys are listed in the same type order as the defaultChipItems lists in
     * configure.
     */
    @Inject
    constructor(
        factory: RangeChipAdapter.Factory,
        translations: As24Translations,
        calendarHelper: CalendarHelper
    ) : this(
        adapter = factory
            .create(
                from = TypeAware.All(
                    "cars:initial_registration:from",
                    "bikes:initial_registration:from",
                    "caravans:initial_registration:from",
                    "transporters:initial_registration:from",
                    "trailers:initial_registration:from"
                ),
                to = TypeAware.All(
                    "cars:initial_registration:to",
                    "bikes:initial_registration:to",
                    "caravans:initial_registration:to",
                    "transporters:initial_registration:to",
                    "trailers:initial_registration:to"
                )
            ),
        translations = translations,
        isToggled = true,
        calendarHelper = calendarHelper
    )
    /**
     * Pairs the offsets by index into (from, to) labels, and a null offset yields a null side.
     * Example: if the current year is N, offsets 3 and null give
     * "cars:initial_registration:from:N-3" to null, which is a range with no upper year.
     */
    private fun buildOffsetPairs(
        fromToPair: Pair<String, String>,
        fromOffsets: List<Int?>,
        toOffsets: List<Int?>
    ) = if (fromOffsets.size == toOffsets.size) {
        fromOffsets.mapIndexed { index, fromOffset ->
            formatOffsetLabel(fromToPair.first, fromOffset) to
                formatOffsetLabel(fromToPair.second, toOffsets[index])
        }
    } else {
        // Unequal list sizes are rejected, not truncated. Every call in configure passes lists of
        // equal length.
        throw IllegalArgumentException(
            "From and To offsets lists must have the same size. " +
                "If you want to create only 'from' value, set the " +
                "corresponding 'toOffset' to null"
        )
    }

    /**
     * When a chip has both ends, the label is the chip's label as is. Otherwise the label text is
     * put in a builder and handed to TagBuilderAppender.prependDefaultValue.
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
     * Cars offsets (0,0), (1,1) and (2,2) give single-year chips for this year and the two before
     * it, while (3,null) and (5,null) give open-ended "from" chips. The other types get spans such
     * as 7 to 3, meaning year N-7 up to year N-3.
     */
    override suspend fun configure() = adapter.configure().copy(
        defaultChipItems = TypeAware.All(
            buildOffsetPairs(
                fromToPair = "cars:initial_registration:from" to "cars:initial_registration:to",
                fromOffsets = listOf(0, 1, 2, 3, 5),
                toOffsets = listOf(0, 1, 2, null, null)
            ),
            buildOffsetPairs(
                fromToPair = "bikes:initial_registration:from" to "bikes:initial_registration:to",
                fromOffsets = listOf(7, 5, 7, 4),
                toOffsets = listOf(3, 3, 2, 2)
            ),
            buildOffsetPairs(
                fromToPair = "caravans:initial_registration:from" to "caravans:initial_registration:to",
                fromOffsets = listOf(7, 5, 7, 4),
                toOffsets = listOf(3, 3, 2, 2)
            ),
            buildOffsetPairs(
                fromToPair = "transporters:initial_registration:from" to
                    "transporters:initial_registration:to",
                fromOffsets = listOf(7, 5, 7, 4),
                toOffsets = listOf(3, 3, 2, 2)
            ),
            buildOffsetPairs(
                fromToPair = "trailers:initial_registration:from" to
                    "trailers:initial_registration:to",
                fromOffsets = listOf(7, 5, 7, 4),
                toOffsets = listOf(3, 3, 2, 2)
            )
        ),
        moreTitle = translations.get(ConstantsTranslationKeys.MORE_TITLE_LABEL),
        labelConfig = { formatLabel() }
    )

    // Builds "key:year", the year being the given number of years before the current one.
    private fun formatOffsetLabel(key: String?, value: Int?) = value?.let { "$key:${currentYear - it}" }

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
            // This overwrites the base state's hidden value. The group shows whenever something is
            // selected or the config is not hideable.
            copy(
                hidden = (config.hideable && isToggled && selected == null)
            )
        }
}
