/*
 * Turns a search's options into tag items, each paired with the options it stands for. getTagsFor
 * drops blacklisted parameters, lets the paired builders merge matching options two at a time into
 * one tag, then asks the single builders for one tag per option.
 */
package com.welnezo.filterui.ui.tags

import com.welnezo.core.business.search.Search
import com.welnezo.core.business.searchparameters.VehicleSearchParameterOption
import com.welnezo.filterui.ui.tags.view.TagItem

import javax.inject.Inject

class DefaultTagProvider @Inject constructor(
    blacklist: SearchTagBlackList,
    private val tagBuilders: Set<@JvmSuppressWildcards TagBuilder>,
    private val pairedTagBuilders: Set<@JvmSuppressWildcards PairedTagBuilder>
) : TagProvider {

    private val blockedKeys = blacklist.get()

    private fun buildPairedOptions(
        options: Sequence<VehicleSearchParameterOption>
    ): Pair<Sequence<Pair<TagItem, List<VehicleSearchParameterOption>>>, Sequence<VehicleSearchParameterOption>> {
        // Options from every paired builder are merged and sorted by key before chunking; with an
        // odd count the last chunk holds one option.
        val batchedTags =
            pairedTagBuilders.flatMap { tagBuilder ->
                options.filter { tagBuilder.keys.contains(it.vehicleSearchParameter.key) }
            }
                .asSequence()
                .sortedBy { it.vehicleSearchParameter.key }
                .chunked(2)
        // The second element is the whole input, so options that were paired are also offered to
        // the single builders.
        return batchedTags.map {
            val (value, displayableLabel) = buildPairLabel(it)
            TagItem(displayableLabel, value) to it
        } to options
    }

    /**
     * Uses the first builder whose keys include the option's key, and returns null when none does,
     * so that option gets no tag.
     */
    private fun buildSingleTag(option: VehicleSearchParameterOption): Pair<String, String>? =

        tagBuilders.find { it.keys.contains(option.vehicleSearchParameter.key) }?.let {
            val tagValue = buildString {
                append(option.label)
                it.build(option, this)
            }

            tagValue to (it.buildDisplayableLabel(option) ?: tagValue)
        }

    private fun buildPairLabel(options: List<VehicleSearchParameterOption>): Pair<String, String> {

        // The builder is chosen by the first option's key alone; with no match, the display label
        // equals the built text.
        val pairedTagBuilder = pairedTagBuilders.find { options.firstOrNull()?.vehicleSearchParameter?.key in it.keys }


        val buildPairs = buildString {
            pairedTagBuilder?.buildPair(options, this)
        }
        val displayableLabel = pairedTagBuilder?.buildDisplayableLabel(options) ?: buildPairs

        return buildPairs to displayableLabel
    }

    override fun getTagsFor(search: Search): List<Pair<TagItem, List<VehicleSearchParameterOption>>> {
        val searchMap = search.asMap.filter { blockedKeys.contains(it.key.key).not() }

        val (list, other) = buildPairedOptions(searchMap.values.flatten().asSequence())
        val output = list.toMutableList()

        other.forEach which@{ option ->
            val builder = buildSingleTag(option) ?: return@which
            // First is the built value, second the display label; TagItem takes the display label
            // first, as the paired tags do.
            val (label, key) = builder
            output.add(TagItem(key, label) to listOf(option))
        }

        return output
    }
}
