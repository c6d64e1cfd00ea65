/*
 * Drives the login screen: launch arguments tell it which screen opened it, an Okta-backed page is
 * rendered, and a button starts sign-in by preparing an intent in a coroutine. While the fragment
 * is started it listens to an authentication event stream, clears the progress overlay, shows
 * errors and, after login or registration, routes onward based on the caller type. onCreate must
 * read calledFrom, previousUsername and insertionItem before the view is built, because rendering,
 * tracking and routing all depend on them. The subscription made in onStart is cleared in onStop,
 * so events arriving while stopped are not handled here.
 */
package com.welnezo.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.coroutineScope
import com.welnezo.R
import com.welnezo.chat.ChatModel
import com.welnezo.chat.ChatPreferences
import com.welnezo.core.activity.IntentRouter
import com.welnezo.core.constants.ConstantsTranslationKeys
import com.welnezo.core.extensions.disableUserInteraction
import com.welnezo.core.extensions.enableUserInteraction
import com.welnezo.core.fragment.AbstractAs24Fragment
import com.welnezo.core.fragment.CustomBackPress
import com.welnezo.core.navigation.Navigator
import com.welnezo.core.persistency.preferences.PreferencesHelperForAppSettings
import com.welnezo.core.rx.SchedulingStrategy
import com.welnezo.core.tracking.EventDispatcher
import com.welnezo.core.tracking.tagmanager.CommonCategory
import com.welnezo.core.tracking.tagmanager.PageId
import com.welnezo.core.tracking.tagmanager.TealiumEvent
import com.welnezo.core.tracking.tagmanager.components.CommonLayerComponent
import com.welnezo.core.translations.As24Translations
import com.welnezo.core.types.CustomerType
import com.welnezo.core.types.LoginFragmentCalledFromType
import com.welnezo.core.types.ServiceType
import com.welnezo.core.ui.toolbar.FragmentToolbar
import com.welnezo.core.utils.customtabs.CustomTabsHelper
import com.welnezo.crossmodule.ToLoginNavigator
import com.welnezo.eurotax.fragments.EurotaxFragment
import com.welnezo.eurotax.utils.OneFunnelUserRegisteredCallback
import com.welnezo.listings.types.VehicleInsertionItem
import com.welnezo.navigation.crossmodule.ToChatNavigator
import com.welnezo.navigation.crossmodule.ToStockListNavigator
import com.welnezo.notes.navigation.EditNoteLoginRedirectHelper
import com.welnezo.notes.navigation.ListingNoteEditNavigator
import com.welnezo.stocklist.externaldealerinsertion.InsertionFlowResolver
import com.welnezo.tracking.FAVOURITES
import com.welnezo.tracking.LOGIN
import com.welnezo.tracking.REGISTER
import com.welnezo.ui.fragments.settings.SettingsFragment
import com.welnezo.usermanagement.authentication.DealerOktaLoginEvent
import com.welnezo.usermanagement.authentication.Idle
import com.welnezo.usermanagement.authentication.LoginCancelled
import com.welnezo.usermanagement.authentication.LoginError
import com.welnezo.usermanagement.authentication.LoginEvent
import com.welnezo.usermanagement.authentication.Unauthorized
import com.welnezo.usermanagement.authentication.UserAccountManager
import com.welnezo.usermanagement.authentication.events.AuthenticationEventProvider
import com.welnezo.usermanagement.authentication.events.AuthenticationEventPublisher
import com.welnezo.usermanagement.authentication.okta.OktaConnector
import com.welnezo.usermanagement.authentication.okta.OktaFeature
import com.welnezo.usermanagement.network.UserDataErrorMapper
import com.welnezo.usermanagement.oidc.user.WaysToLoginProvider
import com.welnezo.utils.DataPrivacyConfigurator
import com.welnezo.utils.VehicleInsertionItemInterface
import com.welnezo.utils.snackbar.NotificationSnackbar
import com.google.android.material.button.MaterialButton
import com.google.common.base.Preconditions
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import javax.security.auth.login.LoginException
import kotlinx.coroutines.launch

/**
 * Implements CustomBackPress but always reports NOT_HANDLED, so back presses follow the default
 * behaviour.
 */
class LoginFragment : AbstractAs24Fragment(), CustomBackPress {

    // region properties
    @Inject
    internal lateinit var appSettings: PreferencesHelperForAppSettings

    /**
     * Supplies the stream subscribed in onStart; every post-login or post-registration navigation
     * starts from an event on it.
     */
    @Inject
    internal lateinit var authenticationEventProvider: AuthenticationEventProvider

    /**
     * Used only to publish Idle right after a dealer login event has restarted sign-in.
     */
    @Inject
    lateinit var authenticationEventPublisher: AuthenticationEventPublisher

    @Inject
    lateinit var chatPreferences: ChatPreferences

    @Inject
    internal lateinit var customTabsHelper: CustomTabsHelper

    @Inject
    internal lateinit var dataPrivacyConfigurator: DataPrivacyConfigurator

    @Inject
    internal lateinit var eventDispatcher: EventDispatcher

    /**
     * The login button gets a click listener only when oktaFeature is enabled; otherwise tapping
     * it does nothing.
     */
    private lateinit var oktaLoginButton: MaterialButton
    private lateinit var oktaImageView: ImageView
    private lateinit var newInfoHeader: TextView

    @Inject
    internal lateinit var insertionFlowResolver: InsertionFlowResolver

    @Inject
    lateinit var intentRouter: IntentRouter

    private lateinit var newInfoText: TextView
    private lateinit var genericBulletPointView: GenericLoginPageBulletPointsView
    /**
     * Overlay shown while sign-in is in progress; setProgressVisible toggles it together with the
     * user-interaction lock.
     */
    private lateinit var progressBar: FrameLayout

    @Inject
    internal lateinit var loginFirebaseTracker: LoginFirebaseTracker

    @Inject
    internal lateinit var loginNavigator: ToLoginNavigator

    @Inject
    internal lateinit var loginScreenTracker: LoginScreenTracker

    /**
     * Set in onCreate from the arguments; every companion factory stores it, so a bundle built
     * another way without it makes the cast there throw.
     */
    private lateinit var calledFrom: LoginFragmentCalledFromType

    /**
     * Passed as the login hint to prepareIntent; the factories always store a value, and a
     * DealerOktaLoginEvent replaces it with that event's loginHint.
     */
    private var previousUsername: String? = null

    @Inject
    internal lateinit var navigator: Navigator

    /**
     * Only newInstanceFromInsertionPreview stores this, so it is null for every other caller type.
     */
    private var insertionItem: VehicleInsertionItem? = null

    @Inject
    lateinit var oktaConnector: OktaConnector

    @Inject
    internal lateinit var oktaFeature: OktaFeature

    @Inject
    lateinit var oktaLoginPageRenderer: OktaLoginPageRenderer

    @Inject
    internal lateinit var schedulingStrategy: SchedulingStrategy

    @Inject
    internal lateinit var snackbar: NotificationSnackbar

    @Inject
    internal lateinit var stockListNavigator: ToStockListNavigator

    @Inject
    lateinit var toChatNavigator: ToChatNavigator

    @Inject
    internal lateinit var toEditNavigator: ListingNoteEditNavigator

    @Inject
    internal lateinit var translations: As24Translations

    @Inject
    lateinit var userAccountManager: UserAccountManager

    @Inject
    internal lateinit var userDataErrorMapper: UserDataErrorMapper

    /**
     * Cleared rather than disposed in onStop, so the same container can take the new subscription
     * on the next onStart.
     */
    private val disposables = CompositeDisposable()

    // endregion

    // region lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // All three values are read before onViewCreated, where bindViews and trackScreenView use
        // calledFrom.
        val savedBundle = argumentsOrEmpty
        calledFrom = savedBundle.getSerializable(fromTypeKey) as LoginFragmentCalledFromType
        insertionItem = savedBundle.getParcelable(insertionItemKey)
        previousUsername = savedBundle.getString(previousUsernameKey)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_login, container, false)

    /**
     * Re-enables interaction in case the view is destroyed while the progress overlay still blocks
     * input.
     */
    override fun onDestroyView() {
        enableUserInteraction()
        super.onDestroyView()
    }

    /**
     * Subscribing here and clearing in onStop keeps exactly one live subscription per started
     * period.
     */
    override fun onStart() {
        super.onStart()
        subscribeToAuthEvents()
    }

    override fun onStop() {
        disposables.clear()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        bindViews(view)

        if (oktaFeature.isEnabled()) {
            // Records the calling screen's name as the login entry point before the user can start
            // sign-in.
            WaysToLoginProvider.setLoginEntryPoint(calledFrom.screenName())
            oktaLoginButton.setOnClickListener { onLoginButtonClicked(it) }
        }

        val coordinatorView = view.findViewById<View>(R.id.coordinator_login_view)
        // Binding here lets error messages from the event subscription appear on the coordinator
        // layout.
        snackbar.bind(coordinatorView)

        trackScreenView()
    }

    override fun onBackPressed() = CustomBackPress.BackPressState.NOT_HANDLED

    override fun isBottomBarEnabled(): Boolean = false

    // endregion

    override fun toolbarBuilder() = FragmentToolbar.decorateToolbar(R.id.toolbar) {
        withTitle(R.id.toolbar_title, translations.get(ConstantsTranslationKeys.LOGIN_TITLE_LABEL))
        withTopLeftBackArrowIcon()
    }

    // region private helper

    private fun openChatHistory() {
        toChatNavigator.openChatHistoryWhenChatUserIsAuthenticated(requireContext())
    }

    private fun openChat() {
        toChatNavigator.openChatWhenChatUserIsAuthenticated(buildChatModel())
        navigator.goBack()
    }

    /**
     * Shows a toast, sends the Tealium and Firebase login events, then chooses the next screen
     * from calledFrom. For example, INSERTION_PREVIEW with a DEALER customer type hands over to
     * insertionFlowResolver, while any other type goes to full registration.
     */
    private fun handleLoginSuccess(event: LoginEvent) {
        showToast(ConstantsTranslationKeys.LOGIN_SUCCESSFUL_LABEL)
        eventDispatcher.dispatch(TealiumEvent.Custom("loginSuccess", PageId.LOGIN, CommonCategory.All, components = setOf(CommonLayerComponent(calledFrom.screenName()))))

        loginFirebaseTracker.trackLogin(event)
        // Customer type id of the logged-in user; only the INSERTION_PREVIEW branch compares it.
        val type = event.userInfo.customerType.id
        when (calledFrom) {
            LoginFragmentCalledFromType.INSERTIONS -> openStockList()
            LoginFragmentCalledFromType.DETAIL_NOTES -> {
                openEditOrUnhandled { onLoginSuccessUnhandled() }
            }
            LoginFragmentCalledFromType.INSERTION_PREVIEW -> {
                if (CustomerType.PRIVATE.id == type || CustomerType.DEALER.id == type) {
                    // The first lambda receives an action, runs it on the activity and then opens
                    // the stock list; the second handles the Eurotax return described inside it.
                    insertionFlowResolver.proceedToInsertionFlow({ toDealerAction ->
                        toDealerAction(requireActivity())
                        openStockList()
                    }, {
                        // The service type comes from the vehicle type, else from the insertion
                        // data; it builds and switches to the Eurotax fragment. When neither yields
                        // a value, a LoginException is reported instead of navigating.
                        (insertionItem?.vehicleInsertionData?.type?.value?.let { ServiceType.fromStringOrNull(it) }
                            ?: insertionItem?.vehicleInsertionData?.serviceType)
                                ?.let { EurotaxFragment.forOneFunnelCreateListing(it, insertionItem) }
                                ?.let { navigator.switchFragment(it) }
                            ?: throwableReporter().report(LoginException("Could not redirect private seller back to Eurotax after login"))
                    })
                } else {
                    // Users who are neither private nor dealer customers must finish full
                    // registration, carrying the insertion item in the callback when one exists.
                    navigateToRegistration()
                }
            }
            LoginFragmentCalledFromType.LICENSE_PLATE -> {
                navigator.switchFragment(EurotaxFragment.forCar())
            }
            LoginFragmentCalledFromType.DETAIL_PAGE_CHAT -> {
                openChat()
            }
            LoginFragmentCalledFromType.CHAT_HISTORY_DRAWER_ITEM -> {
                openChatHistory()
            }
            else -> onLoginSuccessUnhandled()
        }
    }

    /**
     * Unlike login, registration sends PROFILE and LEFTHAND callers to settings and sends no
     * Firebase event; DETAIL_NOTES still tries the note editor first.
     */
    private fun handleRegisterSuccess() {
        showToast(ConstantsTranslationKeys.REGISTER_SUCCESSFUL_LABEL)

        eventDispatcher.dispatch(TealiumEvent.Custom("registerSuccess", PageId.REGISTER, CommonCategory.All, components = setOf(CommonLayerComponent("success"))))

        when (calledFrom) {
            LoginFragmentCalledFromType.INSERTIONS -> openStockList()
            LoginFragmentCalledFromType.PROFILE,
            LoginFragmentCalledFromType.LEFTHAND -> openSettings()
            LoginFragmentCalledFromType.DETAIL_NOTES -> {
                openEditOrUnhandled { onRegistrationSuccessUnhandled() }
            }
            else -> onRegistrationSuccessUnhandled()
        }
    }

    /**
     * Bundle.getString with a default returns "" both for a missing key and for a stored null, so
     * a null channelImage from newInstanceForChat becomes "".
     */
    private fun buildChatModel(): ChatModel {
        val listingId = argumentsOrEmpty.getString(listingIdKey, "")
        val sellerId = argumentsOrEmpty.getString(sellerIdKey, "")
        val channelTitle = argumentsOrEmpty.getString(channelTitleKey, "")
        val channelImage = argumentsOrEmpty.getString(channelImageKey, "")

        return ChatModel(listingId, sellerId, channelTitle, channelImage)
    }

    /**
     * Needs calledFrom from onCreate, because the renderer fills the header, text, image and
     * bullet points according to the caller type.
     */
    private fun bindViews(view: View) {
        oktaLoginButton = view.findViewById(R.id.okta_login_button)
        oktaImageView = view.findViewById(R.id.new_login_image_view)
        newInfoHeader = view.findViewById(R.id.new_login_information_header_text)
        newInfoText = view.findViewById(R.id.new_login_information_content_text)
        genericBulletPointView = view.findViewById(R.id.generic_bullet_point_view)
        progressBar = view.findViewById(R.id.fragment_login_progressbar)

        oktaLoginPageRenderer.render(newInfoHeader, newInfoText, oktaImageView, genericBulletPointView, calledFrom)
    }

    /**
     * Fallback after login for callers without a specific route: the activity handles it as a back
     * press.
     */
    @VisibleForTesting
    internal fun onLoginSuccessUnhandled() {
        requireActivity().onBackPressed()
    }

    /**
     * Fallback after registration: returns to the last top-level fragment.
     */
    @VisibleForTesting
    internal fun onRegistrationSuccessUnhandled() {
        navigator.showLastTopLevelFragment()
    }

    /**
     * With an existing account no sign-in starts. INSERTION_PREVIEW goes to registration with the
     * insertion callback, INSERTIONS to full registration returning to the stock list, and
     * everything else back to the top level. Without an account the overlay blocks input first,
     * then a non-dealer login starts.
     */
    private fun onLoginButtonClicked(view: View) {
        if (userAccountManager.existsAccount()) {
            when (calledFrom) {
                LoginFragmentCalledFromType.INSERTION_PREVIEW -> navigateToRegistration()
                LoginFragmentCalledFromType.INSERTIONS -> loginNavigator.navigateToFullRegistration(true, stockListNavigator.asCallback())
                else -> navigator.showLastTopLevelFragment()
            }
        } else {
            setProgressVisible(true)

            startOktaLogin(false)
        }
    }

    // endregion

    private fun openEditOrUnhandled(unhandledBlock: () -> Unit) {
        // Both values come from the arguments; if either is missing, or the arguments are null,
        // the caller's fallback runs instead of the note editor.
        val listingId = arguments?.let { EditNoteLoginRedirectHelper.getListingId(it) }
        val sourcePageId = arguments?.let { EditNoteLoginRedirectHelper.getSourcePageId(it) }

        if (listingId != null && sourcePageId != null) {
            toEditNavigator.openEditScreen(listingId, sourcePageId, true)
        } else {
            unhandledBlock()
        }
    }

    /**
     * Runs in the view lifecycle's coroutine scope, so it is cancelled when the view is destroyed.
     * A failure in prepareIntent only hides the overlay and shows no message. On success the
     * intent is sent for result, and only then is a login from favourites tracked.
     */
    private fun startOktaLogin(isDealerLogin: Boolean) {
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            runCatching {
                oktaConnector.prepareIntent(isDealerLogin, previousUsername)
            }
                .onFailure { setProgressVisible(false) }
                .onSuccess {
                    intentRouter.sendIntentForResult(it)

                    if (calledFrom == LoginFragmentCalledFromType.FAVORITES) {
                        loginScreenTracker.trackLoginFromFavourites(PageId.FAVOURITES)
                    }
                }
        }
    }

    /**
     * Text is looked up through translations, so callers pass a translation key, not a string.
     */
    private fun showToast(translationKey: Int) {
        Toast.makeText(activity, translations.getTranslation(translationKey), Toast.LENGTH_LONG).show()
    }

    /**
     * Work is subscribed on the strategy's executor and observed on its notifier, so view changes
     * in the handler run on the notifier's scheduler. Every terminal event hides the overlay.
     * DealerOktaLoginEvent keeps the overlay and restarts sign-in in dealer mode. Event types not
     * matched below are ignored.
     */
    private fun subscribeToAuthEvents() {
        disposables.add(
            authenticationEventProvider.authenticationEvents
                .subscribeOn(schedulingStrategy.executor)
                .observeOn(schedulingStrategy.notifier)
                .subscribe {
                    when (it) {
                        is LoginEvent -> {
                            setProgressVisible(false)

                            // A non-null registrationType marks the event as a completed
                            // registration rather than a plain login.
                            if (it.registrationType != null) {
                                handleRegisterSuccess()
                            } else {
                                handleLoginSuccess(it)
                            }
                        }
                        is LoginError, Unauthorized -> {
                            setProgressVisible(false)

                            // Unauthorized shows the authentication-failed text; any LoginError
                            // shows the general error text.
                            val msg = when (it) {
                                is Unauthorized -> ConstantsTranslationKeys.ERRORMESSAGEAUTHENTICATIONFAILED_LABEL
                                else -> ConstantsTranslationKeys.GENERAL_ERROR_LABEL
                            }

                            snackbar.snack(translations.getTranslation(msg))
                        }
                        is LoginCancelled -> setProgressVisible(false)
                        is DealerOktaLoginEvent -> {
                            // Stores the hint before restarting, because startOktaLogin reads
                            // previousUsername when preparing the intent.
                            previousUsername = it.loginHint
                            startOktaLogin(true)
                            // Idle is published only after the dealer login has been launched.
                            authenticationEventPublisher.publish(Idle)
                        }
                    }
                }
        )
    }

    /**
     * Used after login or registration from INSERTIONS and after the dealer insertion action.
     */
    private fun openStockList() {
        stockListNavigator.openStockList()
    }

    private fun openSettings() {
        // The extra true argument is also passed when the login button routes to full
        // registration.
        navigator.switchFragment(SettingsFragment(), true)
    }

    private fun navigateToRegistration() {
        // With a null insertionItem no callback is passed to the registration screen.
        loginNavigator.navigateToFullRegistration(true, insertionItem?.let { OneFunnelUserRegisteredCallback(it) })
    }

    /**
     * Showing and hiding always change the overlay and the interaction lock together, so each path
     * that shows progress must reach a hide, or onDestroyView re-enables input.
     */
    private fun setProgressVisible(showProgress: Boolean) {
        if (showProgress) {
            progressBar.visibility = View.VISIBLE
            disableUserInteraction()
        } else {
            progressBar.visibility = View.GONE
            enableUserInteraction()
        }
    }

    private fun trackScreenView() {
        // Called once per view creation, with the caller type as context.
        loginScreenTracker.trackScreenView(PageId.LOGIN, calledFrom)
    }

    // region statics
    companion object {
        /**
         * Keys are prefixed with the class name so they don't collide with other entries in a
         * caller-supplied bundle passed to newInstance.
         */
        private val className = LoginFragment::class.java.name

        private val previousUsernameKey = "$className#BUNDLE_PREVIOUSLYUSED_USERNAME"
        private val insertionItemKey = "$className#BUNDLE_INSERTION_ITEM"
        private val fromTypeKey = "$className#BUNDLE_FROM_TYPE"
        private val sellerIdKey = "$className#BUNDLE_SELLER_ID"
        private val listingIdKey = "$className#BUNDLE_LISITNG_ID"
        private val channelTitleKey = "$className#BUNDLE_CHANNEL_TITLE"
        private val channelImageKey = "$className#BUNDLE_CHANNEL_IMAGE"

        /**
         * Writes into the bundle it is given and uses that same bundle as the arguments. The
         * username is stored with putSerializable and read back with getString, which works
         * because the value is a String.
         */
        private fun createFragment(calledFrom: LoginFragmentCalledFromType, previousUsername: String, bundle: Bundle): LoginFragment {
            val fragment = LoginFragment()
            bundle.putSerializable(previousUsernameKey, previousUsername)
            bundle.putSerializable(fromTypeKey, calledFrom)

            bundle.putBoolean("allowMultipleOnBackstack", true)

            fragment.arguments = bundle
            return fragment
        }

        /**
         * The only factory that takes extra data; a null bundle is replaced by an empty one.
         * Entries read elsewhere, such as the note editor's listing and source page ids, must
         * arrive through this bundle.
         */
        @JvmStatic
        fun newInstance(calledFrom: LoginFragmentCalledFromType, data: Bundle? = null, previousUsername: String = ""): LoginFragment =
            createFragment(calledFrom, previousUsername, data ?: Bundle())

        /**
         * channelImage may be null; buildChatModel turns a stored null into "".
         */
        @JvmStatic
        fun newInstanceForChat(sellerId: String, listingId: String, channelTitle: String, channelImage: String?): LoginFragment {
            val bundle = Bundle()
            bundle.putString(sellerIdKey, sellerId)
            bundle.putString(listingIdKey, listingId)
            bundle.putString(channelTitleKey, channelTitle)
            bundle.putString(channelImageKey, channelImage)
            return createFragment(LoginFragmentCalledFromType.DETAIL_PAGE_CHAT, "", bundle)
        }

        /**
         * The item is stored as a Parcelable and read back in onCreate as VehicleInsertionItem.
         */
        fun newInstanceFromInsertionPreview(insertionItem: VehicleInsertionItemInterface): LoginFragment {
            Preconditions.checkNotNull(insertionItem)
            val bundle = Bundle()
            bundle.putParcelable(insertionItemKey, insertionItem)
            return createFragment(LoginFragmentCalledFromType.INSERTION_PREVIEW, "", bundle)
        }
    }
}
