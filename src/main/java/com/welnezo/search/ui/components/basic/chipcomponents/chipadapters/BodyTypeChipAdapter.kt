/*
 * Maps a Search to and from the state of a multi-choice chip group for body types, and back again.
 * A delegate adapter is built once from the injected factory, with one parameter key for each of
 * five vehicle types. adaptToState and merge pass straight through to that delegate. configure
 * starts from the delegate's configuration and overrides only the display settings.
 */
package com.welnezo.search.ui.components.basic.chipcomponents.chipadapters

import com.welnezo.core.business.search.Search
import com.welnezo.core.constants.ConstantsTranslationKeys
import com.welnezo.core.translations.As24Translations
import com.welnezo.filterui.TypeAware
import com.welnezo.filterui.ui.chipgroup.ChipGroupAdapter
import com.welnezo.filterui.ui.chipgroup.ChipGroupControl
import com.welnezo.propertycomponents.ComponentAdapter

import javax.inject.Inject

class BodyTypeChipAdapter @Inject constructor(
    factory: ChipGroupAdapter.Factory,
    private val translations: As24Translations
) : ComponentAdapter<Search, ChipGroupControl.State, ChipGroupControl.Config> {
    /**
     * Created once per instance. TypeAware.All gives a key for car, bike, caravan, transporter and
     * trailer, so the delegate reads and writes the key of whichever type applies.
     */
    private val chipGroupAdapter = factory.create(
        TypeAware.All(
            car = "cars:bodies:body_id",
            bike = "bikes:bodies:body_id",
            caravan = "caravans:bodies:body_id",
            transporter = "transporters:bodies:body_id",
            trailer = "trailers:bodies:body_id"
        )
    )

    /**
     * Pure forwarding: any change to how chips are built from a Search belongs in the delegate or
     * its factory.
     */
    override fun adaptToState(external: Search, config: ChipGroupControl.Config): ChipGroupControl.State =
        chipGroupAdapter.adaptToState(external, config)

    /**
     * Writes the chip selection back into the Search through the same delegate and keys that
     * adaptToState reads, so the two stay symmetric.
     */
    override fun merge(external: Search, internal: ChipGroupControl.State, config: ChipGroupControl.Config): Search =
        chipGroupAdapter.merge(external, internal, config)

    /**
     * copy keeps every delegate setting not named here. Each default value is the type's base key
     * plus an id suffix, listed in display order. The car list has five entries, the same as
     * limitVisibleChips. The other lists have three or four.
     */
    override suspend fun configure(): ChipGroupControl.Config =
        chipGroupAdapter.configure().copy(
            hideable = true,
            defaultItemValues = TypeAware.All(
                car = listOf(
                    "cars:bodies:body_id:5",
                    "cars:bodies:body_id:4",
                    "cars:bodies:body_id:3",
                    "cars:bodies:body_id:2",
                    "cars:bodies:body_id:1",
                ),
                bike = listOf(
                    "bikes:bodies:body_id:112",
                    "bikes:bodies:body_id:103",
                    "bikes:bodies:body_id:117",
                    "bikes:bodies:body_id:118",
                ),
                caravan = listOf(
                    "caravans:bodies:body_id:202",
                    "caravans:bodies:body_id:203",
                    "caravans:bodies:body_id:204",
                    "caravans:bodies:body_id:205",
                ),
                transporter = listOf(
                    "transporters:bodies:body_id:302",
                    "transporters:bodies:body_id:304",
                    "transporters:bodies:body_id:303",
                ),
                trailer = listOf(
                    "trailers:bodies:body_id:307",
                    "trailers:bodies:body_id:316",
                    "trailers:bodies:body_id:317",
                    "trailers:bodies:body_id:319",
                )
            ),
            moreTitle = translations.get(ConstantsTranslationKeys.MORE_TITLE_LABEL),
            isSingleChoice = false,
            limitVisibleChips = 5
        )
}
