/*
 * Callback for a picked location: it hands both values to the supplied handler first, then writes
 * text into the zip field and puts the cursor at its end.
 */
package com.welnezo.zipcodecollection.dialog

import com.welnezo.core.types.GeoLocation
import com.welnezo.ziplocation.api.AutocompleteEntity

internal class LocationSelectionListener(
    private val updateZip: (GeoLocation, AutocompleteEntity) -> Unit,
    private val zipInputField: ZipInputField
) : (GeoLocation, AutocompleteEntity) -> Unit {
    override fun invoke(geolocation: GeoLocation, autoCompleteEntity: AutocompleteEntity) {

        updateZip(geolocation, autoCompleteEntity)

        zipInputField.zipInput.apply {
            // The label wins; the zip is used only when the label is null, and if both are null
            // the text stays as it was.
            autoCompleteEntity.label?.let {
                setText(it)
                setSelection(it.length)
            } ?: geolocation.zip?.let {
                setText(geolocation.zip)
                setSelection(it.length)
            }
        }
    }
}
