/*
 * Shows a Mercedes financing overlay by inflating a fixed layout and, on render, filling up to
 * seven label and value text-view pairs, a disclaimer and an event button from the state's
 * PartnerTypeMercedes. render is the only entry point: it makes the view visible, fills the texts,
 * then hands the event button, the Button view and the navigator to bindTo.
 */
package com.welnezo.finance.widgetoverlay.types

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import com.welnezo.finance.R
import com.welnezo.finance.widgetoverlay.WidgetOverlayContract
import com.welnezo.finance.widgetoverlay.WidgetOverlayViewStates
import com.welnezo.finance.widgets.FinanceLabeledValue
import com.welnezo.finance.widgets.type.PartnerTypeMercedes

class MercedesView(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs), OverlayType {

    init {
        View.inflate(context, R.layout.mercedes_view, this)
    }

    /**
     * A null row gets no setChildText call, so its two text views keep their layout text or text
     * from an earlier render.
     */
    private fun populateDetails(mercedes: PartnerTypeMercedes) {
        // Each row maps to the ids of its label and value text views; missing rows are skipped.
        mapOf<FinanceLabeledValue?, Pair<Int, Int>>(
            mercedes.price to (R.id.keyText1 to R.id.valueText1),
            mercedes.deposit to (R.id.keyText2 to R.id.valueText2),
            mercedes.duration to (R.id.keyText3 to R.id.valueText3),
            mercedes.creditAmount to (R.id.keyText4 to R.id.valueText4),
            mercedes.rate to (R.id.keyText5 to R.id.valueText5),
            mercedes.interest to (R.id.keyText6 to R.id.valueText6),
            mercedes.debitInterest to (R.id.keyText7 to R.id.valueText7)
        ).forEach { (row, ids) ->
            row?.let {
                setChildText(ids.first, row.label)
                setChildText(ids.second, row.value)
            }
        }
        setChildText(R.id.data2, mercedes.disclaimer)
    }

    override fun render(state: WidgetOverlayViewStates, listener: WidgetOverlayContract.Navigator) {
        // This only sets the view visible; nothing in this class hides it again.
        this.visibility = View.VISIBLE
        (state as WidgetOverlayViewStates.Mercedes).run {
            populateDetails(mercedes)
            bindTo(mercedes.eventButton, findViewById<Button>(R.id.btnShowBrowser), listener)
        }
    }
}
