/*
 * Shows one chosen make/model entry as a list row: a title of the brand and its models, edit and
 * delete buttons, and a variant toggle with a free-text input. bind must run first, and once, to
 * store the event callback, translations and reporter and to set up the input control. After that,
 * update runs for each new state and works out the variant field state from the entry's version
 * value and hidden flag. Every user action becomes a MakeModelSelectionEvent with the row's
 * position, passed to the stored callback. The variant display changes only when update is called
 * again.
 */
package com.welnezo.search.ui.components.makemodel.views.makemodelview

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.welnezo.core.constants.ConstantsTranslationKeys
import com.welnezo.core.extensions.isNotNullOrBlank
import com.welnezo.core.extensions.showKeyboard
import com.welnezo.core.translations.As24Translations
import com.welnezo.core.types.ServiceType
import com.welnezo.core.utils.logging.ThrowableReporter
import com.welnezo.filterui.ui.FreeTextInputControl
import com.welnezo.search.R
import com.welnezo.search.ui.components.makemodel.events.MakeModelSelectionEvent

class MakeModelSelectionViewItem constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Inflating into this view attaches the layout to it, and the lazy delegate makes it happen
     * once, on first access of any child view.
     */
    private val parentView: View by lazy {
        LayoutInflater.from(context).inflate(R.layout.make_model_selection_view_item, this)
    }

    private val title: TextView by lazy {
        parentView.findViewById(R.id.make_model_selection_item_title)
    }

    private val editButton: ImageButton by lazy {
        parentView.findViewById(R.id.make_model_selection_item_edit)
    }

    private val deleteButton: ImageButton by lazy {
        parentView.findViewById(R.id.make_model_selection_item_delete)
    }

    /**
     * A no-op until bind, so clicks before binding send nothing.
     */
    private var sendEvent: (MakeModelSelectionEvent) -> Unit = {}

    /**
     * Set by bind; the button labels read it through safe calls.
     */
    private var translations: As24Translations? = null
    private var throwableReporter: ThrowableReporter? = null
    private val addEditRemoveVariantButton: TextView by lazy {
        parentView.findViewById(R.id.add_remove_variant_btn)
    }
    private val variantTextView: TextView by lazy {
        parentView.findViewById(R.id.variant_value_text)
    }
    private val variantInputControl by lazy {
        parentView.findViewById<FreeTextInputControl>(R.id.variant_input_control)
    }

    /**
     * The label and the click action come from the same state, so the listener is replaced on
     * every update; for example, HIDDEN shows "+ " plus the add-variant text and a click sends
     * ShowVariantField(position).
     */
    private fun updateVariantButton(variantState: VariantFieldState, position: Int) {
        val text = when (variantState) {
            VariantFieldState.HIDDEN -> "+ ${translations?.getTranslation(ConstantsTranslationKeys.MAKE_MODEL_COMPONENT_ADD_VARIANT)}"
            VariantFieldState.VISIBLE -> "- ${translations?.getTranslation(ConstantsTranslationKeys.MAKE_MODEL_COMPONENT_HIDE_VARIANT)}"
            VariantFieldState.SUBMITTED -> "- ${translations?.getTranslation(ConstantsTranslationKeys.MAKE_MODEL_COMPONENT_REMOVE_VARIANT)}"
        }
        addEditRemoveVariantButton.text = text

        addEditRemoveVariantButton.setOnClickListener {
            when (variantState) {
                VariantFieldState.HIDDEN -> sendEvent(
                    MakeModelSelectionEvent.ShowVariantField(position)
                )

                VariantFieldState.VISIBLE -> sendEvent(
                    MakeModelSelectionEvent.HideVariantField(position)
                )

                VariantFieldState.SUBMITTED -> sendEvent(MakeModelSelectionEvent.DeleteVariant(position))
            }
        }
    }

    /**
     * The input shows only in VISIBLE. Blank submissions are ignored; a non-blank one sends
     * SetVariant and then drops focus from the input.
     */
    private fun bindVariantField(variantUiState: VariantFieldState, state: SingleMakeModelState) {
        variantInputControl.visible(variantUiState == VariantFieldState.VISIBLE)
        // Checks the visibility the control ended up with, not the state, before raising the
        // keyboard.
        if (variantInputControl.visibility == View.VISIBLE) {
            variantInputControl.showKeyboard()
        }
        variantInputControl.setDoOnSubmit { variant ->
            if (variant.isNotBlank()) {
                sendEvent(
                    MakeModelSelectionEvent.SetVariant(state.position, variant)
                )
                runOnMainThread {
                    variantInputControl.parent.clearChildFocus(variantInputControl)
                }
            }
        }
    }

    /**
     * Calls from another thread are posted to the main looper, and calls on the main thread run
     * inline. The try covers only this call: a posted lambda runs later, outside it.
     */
    private fun runOnMainThread(lambda: () -> Unit) {
        try {
            val mainLooper = Looper.getMainLooper()
            if (Looper.myLooper() != mainLooper) {
                Handler(mainLooper).post { lambda() }
            } else {
                lambda()
            }
        } catch (e: Exception) {
            throwableReporter?.report(e)
        }
    }

    /**
     * The view argument is unused; the position comes from the state captured at the last update.
     */
    private fun onEditClick(item: MakeModelSelectionViewItem, state: SingleMakeModelState, view: View) {
        item.sendEvent(MakeModelSelectionEvent.Edit(state.position))
    }

    private fun onDeleteClick(item: MakeModelSelectionViewItem, state: SingleMakeModelState, view: View) {
        item.sendEvent(MakeModelSelectionEvent.Delete(state.position))
    }

    /**
     * Called from the view holder's init. Plain and timed text changes both go to the same
     * onVariantTextChanged callback.
     */
    fun bind(
        sendEvent: (MakeModelSelectionEvent) -> Unit,
        config: SingleMakeModelConfig,
        translations: As24Translations,
        onVariantTextChanged: (String) -> Unit,
        throwableReporter: ThrowableReporter
    ) {
        this.sendEvent = sendEvent
        variantInputControl.bind(config.variantConfig)
        this.translations = translations
        variantInputControl.setDoOnTextChanged(onVariantTextChanged)
        variantInputControl.setDoOnTimedTextChanged(onVariantTextChanged)
        this.throwableReporter = throwableReporter
    }

    fun update(
        state: SingleMakeModelState
    ) {
        // With brand "A" and models "B" and "C", the title is "A B, C"; a null element gives the
        // title "null null".
        val brand = state.element?.brand?.label
        val models = state.element?.models?.joinToString(", ") { it.label }
        val variant = state.element?.version?.value
        variantInputControl.update((variant))
        val modelAndBrand = "$brand $models"
        title.text = modelAndBrand

        editButton.setOnClickListener {
            onEditClick(this, state, it)
        }

        deleteButton.setOnClickListener {
            onDeleteClick(this, state, it)
        }

        // INVISIBLE hides the edit button but keeps its space in the layout.
        when (state.serviceType) {
            ServiceType.CARAVAN, ServiceType.TRAILER, ServiceType.TRANSPORTER -> editButton.visibility = View.INVISIBLE
            else -> editButton.visibility = View.VISIBLE
        }

        // The checks run in order, so a non-blank variant gives SUBMITTED even when the hidden
        // flag is set.
        val variantFieldState = when {
            variant.isNotNullOrBlank() -> VariantFieldState.SUBMITTED
            state.variantState.hidden -> VariantFieldState.HIDDEN
            else -> VariantFieldState.VISIBLE
        }
        updateVariantButton(variantState = variantFieldState, state.position)
        variantTextView.visibility = if (variantFieldState == VariantFieldState.SUBMITTED) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // The text is set even when the view is GONE, so it is ready if the variant is later
        // submitted.
        variantTextView.text = "($variant)"
        bindVariantField(variantUiState = variantFieldState, state = state)
    }
}
