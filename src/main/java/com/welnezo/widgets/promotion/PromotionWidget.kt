/*
 * Home-screen widget that offers the promotion until it has been dismissed or completed. On
 * attach, the widget is removed if it was already shown. If the feature is active, it is displayed
 * and subscribed to login state instead. Tapping enter opens the promotion directly when an
 * account exists. Otherwise it sets loginPending and opens login, and a later LoggedIn state opens
 * the promotion. Both dismissal and the thank-you page set hasBeenShown, which removes the widget
 * on later attaches.
 */
package com.welnezo.widgets.promotion

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.welnezo.core.dagger.VmInjectionFactory
import com.welnezo.core.extensions.inflate
import com.welnezo.core.utils.logging.ThrowableReporter
import com.welnezo.usermanagement.authentication.UserAccountManager
import com.welnezo.usermanagement.authentication.userstate.UserState
import com.welnezo.widgets.R
import com.welnezo.widgets.contract.Host
import com.welnezo.widgets.contract.Widget
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class PromotionWidget(
    private val viewModelFactory: VmInjectionFactory<PromotionViewModel>,
    private val tracker: PromotionTracker,
    private val navigator: PromotionNavigator,
    private val userAccountManager: UserAccountManager,
    private val sharedPrefs: PromotionBannerSharedPrefs,
    private val feature: PromotionFeature,
    private val throwableReporter: ThrowableReporter
) : Widget, PromotionClickListener {

    private var viewModel: PromotionViewModel? = null
    /**
     * Main-thread scope for the login-state subscription. Its children are cancelled on each
     * attach.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    private var loginPending = false
    private var host: Host? = null

    override fun attach(host: Host) {
        // Cancels the subscription from any earlier attach so login state is not collected twice.
        scope.coroutineContext.cancelChildren()
        this.host = host
        viewModel = host.getViewModel(viewModelFactory, PromotionViewModel::class.java, null)
        // If the feature is inactive and the banner was not shown, neither branch runs, so the
        // widget is neither displayed nor removed.
        when {
            sharedPrefs.hasBeenShown -> host.removeWidget(this)

            feature.isActive && !sharedPrefs.hasBeenShown -> {
                // onEach runs before distinctUntilChanged, so onLoginStateChanged receives every
                // value the StateFlow emits, including its current value on subscription.
                viewModel?.loginState
                    ?.onEach(::onLoginStateChanged)
                    ?.catch { throwable -> throwableReporter.report(throwable) }
                    ?.distinctUntilChanged()
                    ?.launchIn(scope)

                host.displayWidget(this)
            }
        }
    }

    override val viewType: Int
        get() = R.id.home_widget_electric_vehicle_raffle_promotion

    override val priority: Int
        get() = 10

    override val initiallyDisplayed: Boolean
        get() = false

    override fun bindViewHolder(widgetHolder: Widget.ViewHolder) {
        (widgetHolder as PromotionWidgetViewHolder).bind(clickListener = this)
    }

    override fun createViewHolder(parent: ViewGroup, lifecycleOwner: Fragment): Widget.ViewHolder {
        // The cast throws if the root of ev_raffle_view is not a PromotionView.
        val view = parent.inflate(R.layout.ev_raffle_view, false) as PromotionView
        return PromotionWidgetViewHolder(view)
    }

    override fun detach() {
        host = null
        // Cancels a pending delayed return to the last top-level screen.
        navigator.onDestroy()
        super.detach()
    }

    override fun onDismissClicked() {
        tracker.trackPromotionDismiss()
        // Persisted, so the next attach takes the removeWidget branch.
        sharedPrefs.hasBeenShown = true
        host?.removeWidget(this)
    }

    override fun onEnterCompetitionClicked() {
        tracker.trackPromotionClick()
        when {
            userAccountManager.existsAccount() -> navigator.navigateToPromotion()

            else -> {
                // Remembered in memory only; the LoggedIn emission that follows login consumes it.
                loginPending = true
                navigator.navigateToLogin()
            }
        }
    }

    private fun onLoginStateChanged(userState: UserState) {
        // Example: enter tapped while logged out sets loginPending. Login then emits LoggedIn, so
        // the promotion opens once and the flag clears, and later LoggedIn values do nothing.
        if (userState is UserState.LoggedIn && loginPending && !sharedPrefs.hasBeenShown) {
            loginPending = false
            navigator.navigateToPromotion()
        }
    }
}
