/*
 * Drives the after-lead page view. On bind it sets up the view with translations and a
 * credit-button handler, fills in the default duration and price, starts ad loading, shows or
 * hides the email success message, and tracks the page display. A credit click opens a browser on
 * a credit comparison page built from the user's duration and amount, then tracks the click.
 */
package com.welnezo.afterleadpage

import android.content.Context
import com.welnezo.afterleadpage.ads.AfterLeadPageAdLoader
import javax.inject.Inject

class AfterLeadPagePresenter @Inject constructor(
    private val translations: Translations,
    private val tracker: AfterLeadPageContract.Tracker,
    private val navigator: AfterLeadPageContract.Navigator
) : AfterLeadPageContract.Presenter {

    override fun bind(view: AfterLeadPageContract.View, type: AfterLeadPageType, adLoader: AfterLeadPageAdLoader) {
        // The handler opens the browser first and then records the click against the page type.
        view.init(translations) { context, userInput ->
            openCreditBrowser(context, userInput)
            tracker.creditButtonClicked(type)
        }

        view.setDefaultDuration(DEFAULT_CREDIT_DURATION)
        view.setDefaultPrice(DEFAULT_CREDIT_PRICE)
        adLoader.loadAd(view)
        showEmailSuccessState(view, type)
        tracker.pageDisplayed()
    }

    private fun showEmailSuccessState(view: AfterLeadPageContract.View, type: AfterLeadPageType) {
        // Only the Mail type shows the success message; every other type hides it.
        when (type) {
            is AfterLeadPageType.Mail -> view.showEmailSuccessMessage()
            else -> view.hideEmailSuccessMessage()
        }
    }

    private fun openCreditBrowser(context: Context, userInput: AfterLeadPageContract.UserInput) {
        navigator.showBrowser(context, translations.pageTitle, buildCreditUrl(userInput))
    }

    private fun buildCreditUrl(userInput: AfterLeadPageContract.UserInput): String {
        // A null or blank amount falls back to the default, so an input of "  " with duration "84"
        // gives term=84 and amount=10000. The duration is used as given.
        val price = if (!userInput.amount.isNullOrBlank()) userInput.amount else DEFAULT_CREDIT_PRICE
        return "https://www.marketplace.example/autokreditvergleich/?subId=alp_and&term=${userInput.duration}&amount=$price"
    }

    companion object {
        private const val DEFAULT_CREDIT_PRICE = "10000"
        private const val DEFAULT_CREDIT_DURATION = "84"
    }
}
