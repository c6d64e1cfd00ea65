/*
 * Backs a screen where a user edits their profile, logs out or removes their account, keeping one
 * FullRegistrationState in a BehaviorSubject that every change passes through via update. On
 * creation it loads either the saved user data with the chat profile, a country-prefilled blank
 * form, or a plain cleared state. Save and logout requests travel through PublishSubjects that
 * only have subscribers once bind has run, so requests made before bind are dropped. Account
 * removal, authentication events and logout all feed back into the same state, and onCleared
 * disposes every Rx subscription.
 */
package com.welnezo.ui.fragments.registration

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welnezo.chat.tracking.SellerTracker
import com.welnezo.chat.usecases.UpdateSellerChatOptInDateAcceptedUseCase
import com.welnezo.chat.user.ChatUser
import com.welnezo.chat.utils.ChatNicknameValidator
import com.welnezo.core.activity.IntentRouter
import com.welnezo.core.location.As24Locale
import com.welnezo.core.location.CountryEnum
import com.welnezo.core.navigation.Navigator
import com.welnezo.core.rx.SchedulingStrategy
import com.welnezo.core.tracking.tagmanager.PageId
import com.welnezo.core.types.RegistrationType
import com.welnezo.core.types.SwitchFragmentCallback
import com.welnezo.core.types.UserInformationResponse
import com.welnezo.core.utils.logging.ThrowableReporter
import com.welnezo.tracking.REGISTER
import com.welnezo.ui.fragments.registration.account.RemoveAccountDataProvider
import com.welnezo.ui.fragments.registration.account.RemoveAccountNetworkingException
import com.welnezo.ui.fragments.registration.account.RemoveActionState
import com.welnezo.ui.fragments.registration.account.RemoveActionStateChannel
import com.welnezo.ui.fragments.settings.SettingsFragment
import com.welnezo.usermanagement.PhoneNumberParser
import com.welnezo.usermanagement.UserDataClient
import com.welnezo.usermanagement.authentication.OktaLogoutError
import com.welnezo.usermanagement.authentication.OktaLogoutEvent
import com.welnezo.usermanagement.authentication.UserAccountManager
import com.welnezo.usermanagement.authentication.events.AuthenticationEventProvider
import com.welnezo.usermanagement.authentication.okta.OktaConnector
import com.welnezo.usermanagement.network.InputError
import com.welnezo.usermanagement.network.UserDataErrorMapper
import com.welnezo.usermanagement.oidc.user.UserUpdateResult
import com.welnezo.usermanagement.registration.RegistrationTranslations
import com.welnezo.usermanagement.util.UserInformationResponseValidator
import com.welnezo.utils.CountryWhitelist
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import kotlinx.coroutines.launch

class FullRegistrationViewModel @Inject constructor(
    private val accountManager: UserAccountManager,
    private val userDataClient: UserDataClient,
    private val schedulingStrategy: SchedulingStrategy,
    private val locale: As24Locale,
    private val translations: RegistrationTranslations,
    private val screenTracker: FullRegisterScreenTracker,
    private val navigator: Navigator,
    private val errorMapper: UserDataErrorMapper,
    private val oktaConnector: OktaConnector,
    private val intentRouter: IntentRouter,
    private val authenticationEventProvider: AuthenticationEventProvider,
    private val throwableReporter: ThrowableReporter,
    private val chatUser: ChatUser,
    private val sellerTracker: SellerTracker,
    private val updateSellerChatOptInUseCase: UpdateSellerChatOptInDateAcceptedUseCase,
    private val userInformationValidator: UserInformationResponseValidator,
    private val removeActionChannel: RemoveActionStateChannel,
    private val removeAccountDataProvider: RemoveAccountDataProvider
) : ViewModel() {

    /**
     * Starting state, and also the value sent on logout, although the logout subscriber never
     * reads it.
     */
    private val initialState = FullRegistrationState(
        isLoading = false,
        hasError = false,
        userInformation = UserInformationResponse(),
        type = RegistrationType.EDIT,
        validationErrors = emptyList()
    )
    /**
     * Holds the latest state; new subscribers to updateStream receive it at once, and update reads
     * it as the base for each mutation.
     */
    private val stateSubject: BehaviorSubject<FullRegistrationState> = BehaviorSubject.createDefault(initialState)
    /**
     * Publish subjects keep no value, so a save or logout emitted before bind has subscribed is
     * lost.
     */
    private val saveSubject: PublishSubject<FullRegistrationState> = PublishSubject.create()
    private val logoutSubject: PublishSubject<FullRegistrationState> = PublishSubject.create()

    private val disposables: CompositeDisposable = CompositeDisposable()

    private val logoutStream: Observable<FullRegistrationState> get() = logoutSubject
    private val saveStream: Observable<FullRegistrationState> get() = saveSubject

    /**
     * Loading is shown first; each branch of loadInitialState sets isLoading back to false, on the
     * load's success or error in the account case.
     */
    init {
        update(ShowLoadingMutation)
        loadInitialState()
    }

    private fun loadInitialState() {
        val countryEnum = CountryEnum.resolveCountry(locale.countryCode)
        when {
            // The account check comes first, so a logged-in user in an insertion country gets
            // their stored data rather than the prefilled country.
            accountManager.existsAccount() -> {
                disposables += userDataClient.load()
                    .subscribeOn(schedulingStrategy.executor)
                    .subscribeBy(
                        onSuccess = { userInfo ->
                            viewModelScope.launch {
                                val chatProfile = chatUser.getUserProfile()
                                update {
                                    it.copy(
                                        isLoading = false,
                                        userInformation = userInfo.copy(
                                            sellerChatOptIn = chatProfile?.sellerChatOptIn ?: false,
                                            chatNickname = chatProfile?.chatNickname ?: ""
                                        ),
                                        type = RegistrationType.EDIT
                                    )
                                }
                            }
                        },
                        onError = { update(ShowErrorMutation) }
                    )
            }

            // Only the country and dialing code are filled in, and the rest of the current user
            // information is kept; a null legacyCountry leaves both as "".
            CountryWhitelist.isInsertionCountry(countryEnum) -> {
                update {
                    it.copy(
                        isLoading = false,
                        userInformation = it.userInformation.copy(
                            legacyCountry = countryEnum.legacyCountry ?: "",
                            dialingCountryCode = countryEnum.legacyCountry?.let {
                                CountryCodeHelper.getDialingCountryCode(it)
                            }
                                ?: ""
                        )
                    )
                }
            }

            else -> update(ClearStateMutation)
        }
    }

    /**
     * On success the state shows REMOVED and the end-session flow starts; on failure it shows
     * ERROR and the error is reported wrapped in RemoveAccountNetworkingException.
     */
    private fun removeAccount() {
        val completable = removeAccountDataProvider.removeUserAccount()
        disposables += completable
            .subscribeOn(schedulingStrategy.executor)
            .subscribeBy(
                onComplete = {
                    update(RemoveSuccessMutation)
                    oktaLogout()
                },
                onError = {
                    update(RemoveErrorMutation)
                    throwableReporter.report(RemoveAccountNetworkingException(it))
                }
            )
    }

    /**
     * The emitted value is ignored: every emission marks removal PENDING and starts its own
     * removal request, so two emissions send two requests.
     */
    private fun observeRemoveActionState() {
        disposables += removeActionChannel.channel
            .subscribeBy(
                onNext = {
                    update(RemovePendingMutation)
                    removeAccount()
                }
            )
    }

    /**
     * Returned rather than added here so bind can add it to the disposables. An OktaLogoutEvent
     * runs the local logout path through logoutSubject, an OktaLogoutError only clears the loading
     * and error flags, and other events are ignored.
     */
    private fun subscribeToAuthenticationEvents(): Disposable {
        return authenticationEventProvider.authenticationEvents.subscribe { authEvent ->
            when (authEvent) {
                is OktaLogoutEvent -> logout()
                is OktaLogoutError -> {
                    update(ClearAuthErrorMutation)
                }
            }
        }
    }

    /**
     * Loading is shown before accountManager.logout starts; its callback then tracks the logout,
     * clears loading, goes back and opens SettingsFragment, in that order.
     */
    private fun subscribeToLogoutRequests() {
        disposables += logoutStream
            .subscribeOn(schedulingStrategy.executor)
            .doOnNext { update(ShowSaveMutation) }
            .subscribeBy(
                onNext = {
                    accountManager.logout {
                        screenTracker.trackLogout()
                        update(ClearAfterLogoutMutation)
                        navigator.goBack()
                        navigator.switchFragment(SettingsFragment(), true)
                    }
                }
            )
    }

    /**
     * The emitted snapshot, not the current state, becomes the new state with loading set. Only
     * EDIT states are saved; for any other type the emission only sets the loading flag.
     */
    private fun subscribeToSaveStream(
        isInsertionLogin: Boolean,
        switchFragmentCallback: SwitchFragmentCallback?
    ) {
        disposables += saveStream
            .subscribeOn(schedulingStrategy.executor)
            .subscribeBy(
                onNext = { state ->
                    update { state.copy(isLoading = true) }
                    when (state.type) {
                        RegistrationType.EDIT -> saveUserInformation(state.userInformation, isInsertionLogin, switchFragmentCallback)
                        else -> {
                        }
                    }
                }
            )
    }

    /**
     * A caller-supplied callback decides the next screen; without one, SettingsFragment is shown.
     */
    private fun navigateAfterSave(isInsertionLogin: Boolean, switchFragmentCallback: SwitchFragmentCallback?) {
        if (isInsertionLogin) screenTracker.trackInsertionLogin()

        switchFragmentCallback?.let { callback ->
            callback.switchFragment(navigator)
        } ?: navigator.switchFragment(SettingsFragment(), true)
    }

    /**
     * Tracks the switch, records the opt-in and pushes both opt-in and nickname to the chat
     * profile.
     */
    private fun trackAndUpdateSellerChat(sellerChatOptIn: Boolean, chatNickname: String) {
        sellerTracker.trackSwitchClicked(PageId.REGISTER, sellerChatOptIn = sellerChatOptIn)
        updateSellerChatOptInUseCase.update(sellerChatOptIn)
        chatUser.updateUserProfile(sellerChatOptIn, chatNickname)
    }

    private fun saveUserInformation(
        userInfo: UserInformationResponse,
        isInsertionLogin: Boolean,
        switchFragmentCallback: SwitchFragmentCallback?
    ) {
        // A phone number that does not parse skips the network call. The error list then comes
        // from the current state's mandatory fields plus one phone error, so with two missing
        // fields the list holds three errors.
        PhoneNumberParser.parse(userInfo.undefinedPhone, userInfo.legacyCountry).number?.let {
            disposables += userDataClient.updateUser(userInfo)
                .subscribeOn(schedulingStrategy.executor)
                .observeOn(schedulingStrategy.notifier)
                .subscribe { result ->
                    if (result is UserUpdateResult.Success) {
                        update(ClearSaveResultMutation)
                        navigateAfterSave(isInsertionLogin, switchFragmentCallback)
                    } else {
                        update { state ->
                            state.copy(
                                isLoading = false,
                                validationErrors = errorMapper.mapToInputError(result)
                            )
                        }
                    }
                }
        } ?: update { state ->
            state.copy(
                isLoading = false,
                validationErrors = userInformationValidator.getMandatoryFieldErrors(
                    state.userInformation
                ) + InputError.PhoneNumberError(translations.invalidPhoneNumber)
            )
        }

        // Runs on every save, whether the phone number parsed or not, and before the update result
        // arrives.
        trackAndUpdateSellerChat(userInfo.sellerChatOptIn, userInfo.chatNickname)
    }

    /**
     * Set by the first bind and never reset.
     */
    private var bound = false

    /**
     * Only the first call subscribes: a screen recreated over this view model, as after a
     * rotation, keeps the first call's callback and duplicates no saves, logouts or removals.
     */
    fun bind(
        isFromInsertion: Boolean,
        switchFragmentCallback: SwitchFragmentCallback?
    ) {
        // Guards against repeat subscriptions, which would each run every save and logout again.
        if (bound) return
        bound = true
        subscribeToSaveStream(isFromInsertion, switchFragmentCallback)
        subscribeToLogoutRequests()
        disposables += subscribeToAuthenticationEvents()
        observeRemoveActionState()
    }

    /**
     * Sets the loading flag and reloads the initial state, which clears the flag again.
     */
    fun forceLoad() {
        // Same flags as the init path, then the same three-way load.
        update(ForceLoadingMutation)
        loadInitialState()
    }

    val updateStream: Observable<FullRegistrationState>
        get() = stateSubject

    /**
     * Reads the nickname from the latest state; a missing state or nickname is checked as "".
     */
    fun isNicknameValidated(): Boolean {
        val nickname = stateSubject.value?.userInformation?.chatNickname ?: ""
        return ChatNicknameValidator.isValidNickname(nickname)
    }

    /**
     * Only has an effect after bind has subscribed to the logout stream.
     */
    fun logout() {
        logoutSubject.onNext(initialState)
    }

    fun oktaLogout() {
        // If preparing the end-session intent throws, the error is reported and no intent is sent;
        // a null intent also sends nothing.
        viewModelScope.launch {
            runCatching { oktaConnector.prepareEndSessionIntent() }
                .onFailure { error ->
                    throwableReporter.report(IllegalStateException("End session failed", error))
                }
                .getOrNull()
                ?.let { intentRouter.sendIntentForResult(it) }
        }
    }

    /**
     * Disposes all Rx subscriptions; coroutines in viewModelScope are cancelled by the ViewModel
     * itself.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    /**
     * Emits the current state as the save request; nothing is sent if the subject holds no value.
     */
    fun save() = stateSubject.value?.let {
        saveSubject.onNext(it)
    }

    /**
     * Every state change passes through here: the mutation gets the latest state and its result is
     * pushed to all observers.
     */
    fun update(mutate: (FullRegistrationState) -> FullRegistrationState) {
        stateSubject.value?.also {
            stateSubject.onNext(mutate(it))
        }
    }

    /**
     * Mutations are stateless objects so the same instance can be reused for each update; this one
     * marks loading and clears any error.
     */
    private data object ShowLoadingMutation : (FullRegistrationState) -> FullRegistrationState {
        override fun invoke(currentState: FullRegistrationState) = currentState.copy(
            isLoading = true,
            hasError = false
        )
    }

    /**
     * Same effect as ShowLoadingMutation, used by forceLoad.
     */
    private data object ForceLoadingMutation : (FullRegistrationState) -> FullRegistrationState {
        override fun invoke(currentState: FullRegistrationState) = currentState.copy(
            isLoading = true,
            hasError = false
        )
    }

    /**
     * Ends loading and flags the error shown when loading user data fails.
     */
    private data object ShowErrorMutation : (FullRegistrationState) -> FullRegistrationState {
        override fun invoke(currentState: FullRegistrationState) = currentState.copy(
            isLoading = false,
            hasError = true
        )
    }

    /**
     * Used when there is no account and the country is not an insertion country; user information
     * stays as it is.
     */
    private data object ClearStateMutation : (FullRegistrationState) -> FullRegistrationState {
        override fun invoke(currentState: FullRegistrationState) = currentState.copy(
            isLoading = false,
            hasError = false
        )
    }

    /**
     * Only the removal state changes; loading and error flags are left as they are.
     */
    private data object RemoveErrorMutation : (FullRegistrationState) -> FullRegistrationState {
        override fun invoke(currentState: FullRegistrationState): FullRegistrationState = currentState.copy(
            removeActionState = RemoveActionState.ERROR
        )
    }

    /**
     * Set before the end-session flow starts, so observers see the removal first.
     */
    private data object RemoveSuccessMutation : (FullRegistrationState) -> FullRegistrationState {
        override fun invoke(currentState: FullRegistrationState): FullRegistrationState = currentState.copy(
            removeActionState = RemoveActionState.REMOVED
        )
    }

    /**
     * Set before the removal request is made.
     */
    private data object RemovePendingMutation : (FullRegistrationState) -> FullRegistrationState {
        override fun invoke(currentState: FullRegistrationState) = currentState.copy(
            removeActionState = RemoveActionState.PENDING
        )
    }

    /**
     * Same flags as ClearStateMutation, applied when ending the identity session fails.
     */
    private data object ClearAuthErrorMutation : (FullRegistrationState) -> FullRegistrationState {
        override fun invoke(currentState: FullRegistrationState) = currentState.copy(
            isLoading = false,
            hasError = false
        )
    }

    /**
     * Keeps the error flag and all data, only marking loading while logout runs.
     */
    private data object ShowSaveMutation : (FullRegistrationState) -> FullRegistrationState {
        override fun invoke(currentState: FullRegistrationState) = currentState.copy(isLoading = true)
    }

    /**
     * Applied inside the logout callback, before navigation.
     */
    private data object ClearAfterLogoutMutation : (FullRegistrationState) -> FullRegistrationState {
        override fun invoke(currentState: FullRegistrationState) = currentState.copy(isLoading = false)
    }

    /**
     * Applied on a successful update, just before navigating away.
     */
    private data object ClearSaveResultMutation : (FullRegistrationState) -> FullRegistrationState {
        override fun invoke(currentState: FullRegistrationState) = currentState.copy(isLoading = false)
    }
}
