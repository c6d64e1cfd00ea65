/*
 * Shows the home screen as a list of widgets and wires that list to a shared widget view model,
 * presenters, a snackbar and ad lifecycle forwarding. onCreateView starts a latency measurement
 * and finds the recycler and coordinator. onViewCreated then sends screen-view events, attaches
 * the widgets, starts listening for system-notification dialog events, binds the presenters and
 * registers the push sign-in delegations. onDestroyView undoes those bindings. onResume reads the
 * push login arguments that the companion factory put into the fragment's arguments.
 */
package com.welnezo.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.welnezo.core.ads.AdManager
import com.welnezo.core.dagger.VmInjectionFactory
import com.welnezo.core.extensions.inflate
import com.welnezo.core.fragment.AbstractAs24Fragment
import com.welnezo.core.fragment.viewLifecycleScope
import com.welnezo.core.orientationchange.OrientationTrackableFragment
import com.welnezo.core.pushnotificationprompt.PushOptInBannerPersistence
import com.welnezo.core.rx.SchedulingStrategy
import com.welnezo.core.tracking.EventDispatcher
import com.welnezo.core.tracking.datalayer.UserTypeTracking
import com.welnezo.core.tracking.gatagmanager.EventSource
import com.welnezo.core.tracking.gatagmanager.GAEvent
import com.welnezo.core.tracking.gatagmanager.ScreenName
import com.welnezo.core.tracking.search.SearchStartTracker
import com.welnezo.core.tracking.tagmanager.CommonCategory
import com.welnezo.core.tracking.tagmanager.PageId
import com.welnezo.core.tracking.tagmanager.TealiumEvent
import com.welnezo.core.translations.As24Translations
import com.welnezo.core.ui.toolbar.FragmentToolbar
import com.welnezo.core.utils.DialogOpenHelper
import com.welnezo.dialogs.SystemNotificationDialogEvent
import com.welnezo.dialogs.SystemNotificationsDialogHandler
import com.welnezo.dialogs.interactor.DialogInteractorFactory
import com.welnezo.dialogs.interactor.DialogInteractorLazy
import com.welnezo.dialogs.interactor.Interactor
import com.welnezo.home.okta.delegation.OktaPushConfirmationDelegation
import com.welnezo.home.okta.delegation.OktaPushSignInFasterDelegation
import com.welnezo.monitoring.latency.LatencyMonitor
import com.welnezo.usermanagement.okta.OktaPushLoginStateManager
import com.welnezo.usermanagement.okta.UserResponse
import com.welnezo.utils.snackbar.NotificationSnackbar
import com.welnezo.widgets.HomeWidgetItemDecorationProvider
import com.welnezo.widgets.WidgetAdapter
import com.welnezo.widgets.WidgetHost
import com.welnezo.widgets.WidgetListViewContainer
import com.welnezo.widgets.WidgetPresenter
import com.welnezo.widgets.WidgetViewModelImpl
import com.welnezo.widgets.contract.Widget
import com.welnezo.widgets.tracker.HOME
import com.google.android.material.button.MaterialButton
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Implements HomeView so that HomePresenter can call back into onSearchClicked once it has been
 * bound in onViewCreated.
 */
class HomeFragment : AbstractAs24Fragment(), OrientationTrackableFragment, HomeView {

    /**
     * Set in onCreateView. Reading it before then throws because it is lateinit.
     */
    private lateinit var homeRecyclerView: RecyclerView
    private lateinit var coordinatorHome: CoordinatorLayout
    /**
     * Set in onViewCreated before homePresenter.bind, so it is already assigned when the presenter
     * calls onSearchClicked.
     */
    private lateinit var searchButton: MaterialButton

    @Inject internal lateinit var eventDispatcher: EventDispatcher
    @Inject internal lateinit var listViewModelFactory: VmInjectionFactory<WidgetViewModelImpl<Widget>>
    @Inject internal lateinit var widgetPresenter: WidgetPresenter
    @Inject internal lateinit var homePresenter: HomePresenter
    @Inject internal lateinit var homeWidgetItemDecorationProvider: HomeWidgetItemDecorationProvider
    @Inject internal lateinit var notificationSnackbar: NotificationSnackbar
    @Inject internal lateinit var dialogOpenHelper: DialogOpenHelper
    @Inject internal lateinit var latencyMonitorFactory: LatencyMonitor.Factory
    @Inject internal lateinit var adManager: AdManager
    @Inject lateinit var schedulingStrategy: SchedulingStrategy
    @Inject lateinit var persistence: PushOptInBannerPersistence
    @Inject internal lateinit var searchStartTracker: SearchStartTracker
    @Inject internal lateinit var translations: As24Translations
    @Inject internal lateinit var userTypeTracking: UserTypeTracking
    @Inject internal lateinit var systemNotificationsDialogHandler: SystemNotificationsDialogHandler
    @Inject internal lateinit var viewModelFactory: VmInjectionFactory<OktaPushViewModel>
    @Inject internal lateinit var oktaPushConfirmationDelegation: OktaPushConfirmationDelegation
    @Inject internal lateinit var oktaPushSignInFasterDelegation: OktaPushSignInFasterDelegation
    @Inject internal lateinit var oktaPushLoginStateManager: OktaPushLoginStateManager

    /**
     * Owned by this fragment and built by the injected factory. Its first use is at the delegation
     * registrations, which come after injection.
     */
    private val oktaPushViewModel: OktaPushViewModel by viewModels { viewModelFactory }
    /**
     * Created lazily on the first trackStart call and keyed by the home page id.
     */
    private val latencyMonitor by lazy { latencyMonitorFactory.create(PageId.HOME.id) }

    // Interactor keyed by the event's simple name and kept in this fragment's view model store
    private val dialogInteractor: Interactor<SystemNotificationDialogEvent> by DialogInteractorLazy(
        Interactor::class,
        requireNotNull(SystemNotificationDialogEvent::class.simpleName) {
            "StatefulBottomSheetDialog Interactor key cannot be null"
        },
        { viewModelStore },
        { DialogInteractorFactory<SystemNotificationDialogEvent>() }
    )

    /**
     * Only the fact that an event arrived is used; the event itself is ignored and the handler
     * runs for the home page. requireContext throws if the fragment is detached when an event
     * comes in.
     */
    private fun systemNotificationEvents(): Flow<SystemNotificationDialogEvent> =
        dialogInteractor.eventStream.onEach {
            systemNotificationsDialogHandler.handleEvent(PageId.HOME, requireContext())
        }

    /**
     * Home shows no title, only the hamburger navigation icon.
     */
    override fun toolbarBuilder(): FragmentToolbar = FragmentToolbar.decorateToolbar(R.id.toolbar) {
        withNoTitle()
        withHamburgerIcon()
    }

    override val orientationTrackableName: String = "home"

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Starting here lets the measurement cover layout inflation through to trackFinish at the
        // end of onViewCreated.
        latencyMonitor.trackStart()
        // If container is null, the safe calls yield null, so no view is created and the lateinit
        // fields stay unassigned.
        return container?.inflate(R.layout.fragment_home, false)?.also { view ->
            homeRecyclerView = view.findViewById(R.id.home_recycler_view)
            coordinatorHome = view.findViewById(R.id.coordinator_home)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        searchButton = view.findViewById(R.id.home_header_search_button)

        // Runs each time the view is created, so returning from the back stack dispatches another
        // screen view and page load.
        eventDispatcher.dispatch(
            TealiumEvent.ScreenView(
                commonCategory = CommonCategory.All,
                screen = PageId.HOME,
                dataComponents = setOf(userTypeTracking.createUserTypeDataComponent())
            )
        )
        eventDispatcher.dispatch(
            GAEvent.PageLoad(
                screenName = ScreenName.HOME,
                commonSchema = CommonCategory.All
            )
        )

        val provider = ViewModelProvider(
            this,
            listViewModelFactory
        )
        // Asking under the Widget class name as key returns the same instance on every view
        // recreation while the fragment lives. The result is cast unchecked to the widget type.
        val viewModel = (provider.get(Widget::class.java.name, WidgetViewModelImpl::class.java)
            ?: provider.get(WidgetViewModelImpl::class.java)) as WidgetViewModelImpl<Widget>

        val adapter = WidgetAdapter(this)
        val container = WidgetListViewContainer(homeRecyclerView, adapter, homeWidgetItemDecorationProvider.getDecoration())
        // The snackbar must be bound before it is handed to WidgetHost below. It is unbound in
        // onDestroyView.
        notificationSnackbar.bind(coordinatorHome)

        // The trailing lambda is the action given to attachWidgetsWithAction. It records in push
        // opt-in persistence that the home screen has been viewed.
        viewModel.attachWidgetsWithAction(
            WidgetHost(
                viewModel,
                container,
                this,
                notificationSnackbar,
                dialogOpenHelper
            )
        ) {
            persistence.homescreenHasBeenViewed()
        }

        // Collection is tied to the view lifecycle, so it stops when the view is destroyed and
        // restarts with the next view.
        systemNotificationEvents().launchIn(viewLifecycleScope)

        // Binding the presenter can lead to onSearchClicked, which relies on searchButton having
        // been set above.
        homePresenter.bind(this)

        widgetPresenter.bind(container, homeRecyclerView, viewModel)
        // Finishing uses the fragment's lifecycleScope, not the view's, so it is not tied to the
        // view's lifetime.
        latencyMonitor.trackFinish(lifecycleScope)

        // Both delegations share the one fragment-scoped OktaPushViewModel.
        oktaPushSignInFasterDelegation.register(this, oktaPushViewModel)
        oktaPushConfirmationDelegation.register(this, oktaPushViewModel)
    }

    /**
     * Dismissing comes before unbinding, so the snackbar is removed while it still has its
     * coordinator. The ad manager gets DESTROY before the superclass tears down the view.
     */
    override fun onDestroyView() {
        notificationSnackbar.dismiss()
        notificationSnackbar.unbind()
        widgetPresenter.unbind()
        adManager.onLifecycleCalled(AdManager.Lifecycle.DESTROY)
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        adManager.onLifecycleCalled(AdManager.Lifecycle.PAUSE)
    }

    override fun onResume() {
        super.onResume()
        adManager.onLifecycleCalled(AdManager.Lifecycle.RESUME)
        // Runs on every resume, and the arguments are never cleared, so the confirmation check
        // repeats each time the screen comes back.
        processOktaPushArguments()
    }

    override fun onSearchClicked(doOnClick: () -> Unit) {
        searchButton.setOnClickListener {
            searchStartTracker.trackSearchStart(ScreenName.HOME, EventSource.HOME)
            doOnClick()
        }
    }

    /**
     * Does nothing unless the push login state manager is active. Missing arguments fall back to
     * empty strings, which are passed on unchanged.
     */
    private fun processOktaPushArguments() {
        if (oktaPushLoginStateManager.isActive()) {
            val oktaJwt = getArgumentsOrEmpty().getString(BUNDLE_OKTA_PUSH_JWS, "")
            val userResponse = UserResponse.fromString(getArgumentsOrEmpty().getString(BUNDLE_OKTA_USER_RESPONSE, ""))
            oktaPushConfirmationDelegation.showOktaConfirmationDialogIfApplicable(oktaJwt, userResponse)
        }
    }

    companion object {
        private const val BUNDLE_OKTA_PUSH_JWS = "bundle_okta_push_jws"
        private const val BUNDLE_OKTA_USER_RESPONSE = "bundle_okta_push_user_response"

        /**
         * Builds a HomeFragment whose arguments carry the JWS and the user response string under
         * the keys that processOktaPushArguments reads.
         */
        @JvmStatic
        fun addJwsToBundleAndReturnHomeFragment(jws: String, userResponse: String) = HomeFragment().apply {
            arguments = Bundle().apply {
                putString(BUNDLE_OKTA_PUSH_JWS, jws)
                putString(BUNDLE_OKTA_USER_RESPONSE, userResponse)
            }
        }
    }
}
