/*
 * Shows a grid of tiles for the last searched brand ids, each matched against the offered options.
 * Every tile shares one click listener, which can tell tiles apart by the brand id stored as the
 * tile's tag.
 */
package com.welnezo.core.ui.brand

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welnezo.core.business.searchparameters.VehicleSearchParameterOption
import com.welnezo.core.types.ServiceType

/**
 * Tiles of the brands last searched (at most [maxItems]); a tile carries its brand's value as
 * tag, is selected when its brand is picked and disabled when the brand is not offered.
 */
class BrandGridAdapter(
    private val context: Context,
    lastSearchedBrandIds: List<String>,
    options: List<VehicleSearchParameterOption>,
    private val selectedBrand: VehicleSearchParameterOption?,
    private val selectedBrands: List<VehicleSearchParameterOption>,
    serviceType: ServiceType,
    private val onClick: View.OnClickListener,
    private val unavailableLabel: String,
    maxItems: Int
) : RecyclerView.Adapter<BrandGridAdapter.Holder>() {

    /**
     * Keeps the first maxItems ids in order and pairs each with the first option of equal value,
     * or null. For example, ids [a, x] with only a offered give a tile for a and a disabled tile
     * for x.
     */
    private val tiles = lastSearchedBrandIds.take(maxItems).map { id -> id to options.firstOrNull { it.value == id } }

    class Holder(val tile: TextView) : RecyclerView.ViewHolder(tile)

    override fun getItemCount() = tiles.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(context).apply { setPadding(24, 24, 24, 24) })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val (id, option) = tiles[position]
        holder.tile.apply {
            text = option?.label ?: unavailableLabel
            // The raw id is used even for unmatched brands, so the tag is never null.
            tag = id
            isEnabled = option != null
            // A brand counts as picked when it equals the single selectedBrand or is in
            // selectedBrands; unmatched tiles are never selected.
            isSelected = option != null && (option == selectedBrand || option in selectedBrands)
            setOnClickListener(onClick)
        }
    }
}
