/*
 * Shows one brand / model row and turns its clicks into row events carrying the row's position.
 * bind must run before update, because update reads the hints from config, which throws while
 * unset. update sets the position the click events report and redraws the fields.
 */
package com.welnezo.search.ui.components.basic.makemodel.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.welnezo.core.business.search.BrandModelVersionSelection
import com.welnezo.core.business.searchparameters.VehicleSearchParameter
import com.welnezo.core.business.searchparameters.VehicleSearchParameterOption
import com.welnezo.search.R
import com.welnezo.search.ui.components.basic.makemodel.BrandClicked
import com.welnezo.search.ui.components.basic.makemodel.DeletePosition
import com.welnezo.search.ui.components.basic.makemodel.ModelClicked
import com.welnezo.search.ui.components.basic.makemodel.VehicleSelectionViewEvent
import com.welnezo.search.ui.components.basic.makemodel.views.dialogs.DialogModelItem

/**
 * One brand / model row: its brand and models, which open their dialogs, and its removal.
 */
class VehicleSelectionControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val brandField: TextView
    private val modelField: TextView
    private val removeButton: View
    private lateinit var config: Config
    /**
     * Defaults to a no-op, so clicks that happen before setSendEvent are dropped instead of
     * failing.
     */
    private var sendEvent: (VehicleSelectionViewEvent) -> Unit = {}
    /**
     * The click listeners read this when a click happens, so a reused view reports the row it was
     * last updated for.
     */
    private var position = 0

    init {
        LayoutInflater.from(context).inflate(R.layout.vehicle_selection_control, this)
        brandField = findViewById(R.id.vehicle_selection_brand)
        modelField = findViewById(R.id.vehicle_selection_model)
        removeButton = findViewById(R.id.vehicle_selection_remove)
        brandField.setOnClickListener { sendEvent(BrandClicked(position)) }
        modelField.setOnClickListener { sendEvent(ModelClicked(position)) }
        removeButton.setOnClickListener { sendEvent(DeletePosition(position)) }
    }

    /** A row: its element, the brands offered, the brand's model tree and its version parameter. */
    data class State(
        val element: BrandModelVersionSelection.Element?,
        val possibleBrandOptions: List<VehicleSearchParameterOption>,
        val modelOptionsTree: List<DialogModelItem>,
        val versionParameter: VehicleSearchParameter?
    )

    data class Config(val brandHint: String, val modelHint: String)

    fun bind(config: Config) {
        this.config = config
    }

    fun setSendEvent(sendEvent: (VehicleSelectionViewEvent) -> Unit) {
        this.sendEvent = sendEvent
    }

    fun update(position: Int, state: State, expanded: Boolean, isLast: Boolean, isRemoveVisible: Boolean) {
        this.position = position
        val element = state.element
        // Shows the brand label, or the brand hint when there is no element or no brand.
        brandField.text = element?.brand?.label ?: config.brandHint
        // Model lines are listed before models. For example, a line L with models M1 and M2 shows
        // as L, M1, M2; with neither, the model hint is shown.
        modelField.text = element?.let { it.modelLines + it.models }?.takeIf { it.isNotEmpty() }
            ?.joinToString { it.label } ?: config.modelHint
        // Models can be chosen only once a brand is set.
        modelField.isEnabled = element?.brand != null
        // The remove button appears only on the last row, only when the caller allows it, and only
        // once the row has a brand. Otherwise it is GONE and takes no space.
        removeButton.visibility = if (isRemoveVisible && isLast && element?.brand != null) VISIBLE else GONE
    }
}
