/*
 * Custom FrameLayout that inflates the zip input layout into itself and exposes its autocomplete
 * text field. bind asks the provider to build a ZipLocationView in this container and passes it a
 * LocationSelectionListener, which writes a chosen location back into zipInput.
 */
package com.welnezo.zipcodecollection.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import com.welnezo.core.types.GeoLocation
import com.welnezo.zipcodecollection.R
import com.welnezo.ziplocation.api.AutocompleteEntity
import com.welnezo.ziplocation.views.ZipLocationView

class ZipInputField @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private var zipLocationView: ZipLocationView? = null

    /**
     * The layout is inflated with this as root, so it is attached here and the returned view is
     * this FrameLayout itself.
     */
    private val inflatedView: View =
        LayoutInflater.from(context).inflate(R.layout.zip_input_layout, this)

    val view: View
        get() = inflatedView

    /**
     * It must be declared after inflatedView because initializers run in order and the lookup
     * needs the inflated layout.
     */
    internal val zipInput: AppCompatAutoCompleteTextView =
        inflatedView.findViewById(R.id.zip_input)

    fun bind(zipCityViewProvider: ZipInputProvider, updateZip: (GeoLocation, AutocompleteEntity) -> Unit) {
        this.zipLocationView = zipCityViewProvider.provideZipView(
            context,
            this,
            LocationSelectionListener(
                updateZip,
                this
            )
        )
    }
}
