/*
 * Puts the after-lead page on an inflated layout. It finds the ad slot and the e-mail success view
 * once, and hosts the credit controls in a ComposeView. Price and duration are held in Compose
 * state, so the setDefault calls and the user's edits both recompose the controls, and the credit
 * button reads the pair that is current when tapped. The setters work before or after init; the
 * controls appear only once init has set the content.
 */
package com.welnezo.afterleadpage

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import com.welnezo.afterleadpage.components.finance.AfterLeadFinanceControls
import com.welnezo.core.ui.theme.As24BaseTheme

/**
 * The page's views inside [rootView]: the e-mail success text, the credit controls and the ad slot.
 */
class AfterLeadPageContainer(private val rootView: View) : AfterLeadPageContract.View {

    /**
     * findViewById runs during construction, so rootView must already contain the ad slot and the
     * success view.
     */
    override val adSlot: RelativeLayout = rootView.findViewById(R.id.alp_ad_slot)
    private val emailSuccess: View = rootView.findViewById(R.id.alp_email_success)
    private var price by mutableStateOf("")
    private var duration by mutableStateOf("")

    override fun init(
        translations: Translations,
        onCreditButtonClick: (Context, AfterLeadPageContract.UserInput) -> Unit
    ) {
        rootView.findViewById<ComposeView>(R.id.alp_finance_controls).setContent {
            As24BaseTheme {
                // The two update lambdas write the state properties, so typing in the controls
                // changes the values the next click passes on.
                AfterLeadFinanceControls(price, { price = it }, duration, { duration = it }) {
                    onCreditButtonClick(rootView.context, AfterLeadPageContract.UserInput(price, duration))
                }
            }
        }
    }

    override fun setDefaultDuration(duration: String) {
        this.duration = duration
    }

    override fun setDefaultPrice(price: String) {
        this.price = price
    }

    override fun showEmailSuccessMessage() {
        emailSuccess.visibility = View.VISIBLE
    }

    override fun hideEmailSuccessMessage() {
        emailSuccess.visibility = View.GONE
    }
}
