/*
 * Declares the builders that turn selected options into tag text and labels, for single options or
 * pairs such as ranges. It also declares the provider that lists a search's tags with the options
 * each tag removes, and a set of parameter keys never shown as tags.
 */
package com.welnezo.filterui.ui.tags

import com.welnezo.core.business.search.Search
import com.welnezo.core.business.searchparameters.VehicleSearchParameterOption
import com.welnezo.filterui.ui.tags.view.TagItem

/** Builds the tag of one selected option of the parameters in [keys]. */
interface TagBuilder {
    /**
     * These are the parameter keys this builder handles.
     */
    val keys: Set<String>

    /** Appends to the tag value, which starts with the option's label. */
    fun build(option: VehicleSearchParameterOption, builder: StringBuilder)

    /**
     * This returns the label shown for the option; it may be null.
     */
    fun buildDisplayableLabel(option: VehicleSearchParameterOption): String?
}

/** Builds one tag from two options of the parameters in [keys], such as a from-to range. */
interface PairedTagBuilder {
    /**
     * These are the parameter keys whose options this builder pairs into one tag.
     */
    val keys: Set<String>

    /**
     * The builder writes the tag value of the option pair into builder.
     */
    fun buildPair(options: List<VehicleSearchParameterOption>, builder: StringBuilder)

    fun buildDisplayableLabel(options: List<VehicleSearchParameterOption>): String?
}

/** The tags of a search's active filters, each with the options it removes. */
interface TagProvider {
    /**
     * Each tag comes with the options it stands for, so that removing the tag can drop them from
     * the search.
     */
    fun getTagsFor(search: Search): List<Pair<TagItem, List<VehicleSearchParameterOption>>>
}

/** The parameter keys that never show as tags. */
interface SearchTagBlackList {
    /**
     * This returns the keys that the tag listing leaves out.
     */
    fun get(): Set<String>
}
