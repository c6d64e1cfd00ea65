/*
 * Groups the roles the after-lead page is split into: a View for rendering and input, a Tracker
 * for analytics and a Navigator for opening links. UserInput carries the view's values to the
 * credit callback. The presenter receives the view, the lead type and an ad loader together in
 * bind.
 */
package com.welnezo.afterleadpage

import android.content.Context
import android.widget.RelativeLayout
import com.welnezo.afterleadpage.ads.AfterLeadPageAdLoader

/**
 * The after-lead page: the next steps after a lead, with a car-credit calculator and an ad.
 */
interface AfterLeadPageContract {

    interface Presenter {
        fun bind(view: View, type: AfterLeadPageType, adLoader: AfterLeadPageAdLoader)
    }

    interface View {
        /** Where the ad banner goes. */
        val adSlot: RelativeLayout

        /** [onCreditButtonClick] gets what the user entered when the credit button is tapped. */
        fun init(translations: Translations, onCreditButtonClick: (Context, UserInput) -> Unit)
        /**
         * Both defaults are given as text, the same form the user edits and UserInput carries.
         */
        fun setDefaultDuration(duration: String)
        fun setDefaultPrice(price: String)
        fun showEmailSuccessMessage()
        fun hideEmailSuccessMessage()
    }

    interface Tracker {
        fun creditButtonClicked(type: AfterLeadPageType)
        fun pageDisplayed()
    }

    interface Navigator {
        fun showBrowser(context: Context, title: String, url: String)
    }

    /** The credit the user asks for: [amount] (may be empty) over [duration] months. */
    data class UserInput(val amount: String?, val duration: String)
}
