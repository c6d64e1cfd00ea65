/*
 * Shows or hides an icon for a chip by finding the fuel type whose label equals the chip text. If
 * labels repeat, the first match wins.
 */
package com.welnezo.search.ui.components.technical

import androidx.appcompat.widget.AppCompatImageView
import com.welnezo.core.extensions.gone
import com.welnezo.core.extensions.visible
import com.welnezo.core.types.ServiceType

internal class FuelTypeIconBinder(
    private val state: TechnicalDataComponent.TechnicalState,
    private val holder: TechnicalDataViewHolder
) : (AppCompatImageView, String, ServiceType) -> Unit {

    override fun invoke(imageView: AppCompatImageView, textViewLabel: String, serviceType: ServiceType) {
        state.run {
            // Either a missing label or a null option value leads to the hidden branch.
            val value = fuelTypeState.allItems.find { it.label == textViewLabel }?.option?.value
            if (value != null) {
                // When the holder returns no drawable for the value, the view is cleared and
                // hidden. This way a previously bound icon never stays visible.
                holder.getChipIcon(imageView.context, value, serviceType)?.let {
                    imageView.setImageDrawable(it)
                    imageView.visible()
                } ?: run {
                    imageView.setImageDrawable(null)
                    imageView.gone()
                }
            } else {
                imageView.setImageDrawable(null)
                imageView.gone()
            }
        }
    }
}
