/*
 * Hosts the registration and profile form. onCreate binds the view model once per fragment with
 * the insertion flag and the navigation callback. onViewCreated builds a presenter that ties seven
 * section containers to that one view model, shows the delete-account button when allowed, and
 * subscribes to updates to toast the removal outcome. onDestroyView unbinds the presenter and
 * drops the subscription, so every new view starts fresh while the view model carries the state
 * across.
 */
package com.welnezo.ui.fragments.registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.welnezo.R
import com.welnezo.core.config.features.ChatFeature
import com.welnezo.core.config.features.ChatOptinByDefaultToggle
import com.welnezo.core.config.features.ChatSellerOptInToggle
import com.welnezo.core.dagger.VmInjectionFactory
import com.welnezo.core.fragment.AbstractAs24Fragment
import com.welnezo.core.rx.SchedulingStrategy
import com.welnezo.core.types.SwitchFragmentCallback
import com.welnezo.core.ui.toolbar.FragmentToolbar
import com.welnezo.core.utils.DialogOpenHelper
import com.welnezo.ui.fragments.registration.account.RemoveAccountBottomSheetDialog
import com.welnezo.ui.fragments.registration.account.RemoveAccountFeatureToggle
import com.welnezo.ui.fragments.registration.account.RemoveActionState
import com.welnezo.ui.fragments.registration.viewcontainers.AccountDetailsViewContainer
import com.welnezo.ui.fragments.registration.viewcontainers.AddressViewContainer
import com.welnezo.ui.fragments.registration.viewcontainers.ChatOptInDataViewContainer
import com.welnezo.ui.fragments.registration.viewcontainers.ContactDataViewContainer
import com.welnezo.ui.fragments.registration.viewcontainers.ErrorViewContainer
import com.welnezo.ui.fragments.registration.viewcontainers.FullRegistrationPresenter
import com.welnezo.ui.fragments.registration.viewcontainers.GeneralViewContainer
import com.welnezo.ui.fragments.registration.viewcontainers.PersonalInformationViewContainer
import com.welnezo.ui.fragments.registration.viewcontainers.ZipCityViewProvider
import com.welnezo.usermanagement.authentication.UserAccountManager
import com.welnezo.usermanagement.registration.RegistrationTranslations
import com.welnezo.userregistration.UserCountryProvider
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import javax.inject.Inject

/**
 * The registration and profile screen: the presenter binds the view containers of its sections
 * to [FullRegistrationViewModel]; the delete button opens the remove-account sheet.
 */
class FullRegistrationFragment : AbstractAs24Fragment() {

    /**
     * The factory must be injected before the first read of viewModel in onCreate.
     */
    @Inject
    lateinit var viewModelFactory: VmInjectionFactory<FullRegistrationViewModel>

    /**
     * Its notifier scheduler is where removal states are observed, so the toasts are shown on it.
     */
    @Inject
    lateinit var schedulingStrategy: SchedulingStrategy

    @Inject
    lateinit var dialogOpenHelper: DialogOpenHelper

    @Inject
    lateinit var translations: RegistrationTranslations

    @Inject
    lateinit var userAccountManager: UserAccountManager

    @Inject
    lateinit var countryProvider: UserCountryProvider

    @Inject
    lateinit var zipCityViewProvider: ZipCityViewProvider

    @Inject
    lateinit var removeAccountFeatureToggle: RemoveAccountFeatureToggle

    @Inject
    lateinit var chatFeature: ChatFeature

    @Inject
    lateinit var chatSellerOptInToggle: ChatSellerOptInToggle

    @Inject
    lateinit var chatOptinByDefaultToggle: ChatOptinByDefaultToggle

    /**
     * Lazy, so the first read in onCreate creates the instance, or fetches it from this fragment's
     * store when one is already kept there.
     */
    private val viewModel by lazy { ViewModelProvider(this, viewModelFactory)[FullRegistrationViewModel::class.java] }
    /**
     * A new presenter is built in every onViewCreated, and onDestroyView expects one to exist.
     */
    private lateinit var presenter: FullRegistrationPresenter
    /**
     * onDestroyView clears this rather than disposing it, so it keeps accepting subscriptions when
     * the view is created again.
     */
    private val disposables = CompositeDisposable()

    /** Where the app goes once the registration is saved; Settings when null. */
    private var switchFragmentCallback: SwitchFragmentCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only newInstance sets switchFragmentCallback, and it is not saved in the arguments.
        // After the system recreates the fragment it therefore arrives here as null, and the
        // Settings default applies.
        viewModel.bind(requireArguments().getBoolean(ARG_FROM_INSERTION), switchFragmentCallback)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_fullregistration, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = FullRegistrationPresenter(viewModel, schedulingStrategy, dialogOpenHelper, translations)
        // The general section gets true only when both chat and its opt-in-by-default toggle are
        // active. For example, chat on with the toggle off gives false.
        val chatOptIn = chatFeature.isActive() && chatOptinByDefaultToggle.isActive()
        // Every container gets the same view model, so all sections read from and write to one
        // state.
        presenter.bind(
            childFragmentManager,
            PersonalInformationViewContainer(view, translations, viewModel),
            AddressViewContainer(view, translations, countryProvider, zipCityViewProvider, viewModel),
            GeneralViewContainer(view, translations, viewModel, userAccountManager, this, chatOptIn),
            ErrorViewContainer(view, viewModel),
            ContactDataViewContainer(view, translations, viewModel),
            AccountDetailsViewContainer(view, translations, viewModel),
            ChatOptInDataViewContainer(view, viewModel, chatFeature, chatSellerOptInToggle, chatOptinByDefaultToggle)
        )
        view.findViewById<View>(R.id.fragment_fullregistration_button_delete_account).apply {
            // Both conditions are read once per view creation. A change to the account while the
            // view is shown does not change the button's visibility.
            visibility = if (removeAccountFeatureToggle.isActive && userAccountManager.existsAccount()) View.VISIBLE else View.GONE
            setOnClickListener {
                dialogOpenHelper.showDialogFragment(childFragmentManager, REMOVE_ACCOUNT_TAG, RemoveAccountBottomSheetDialog())
            }
        }
        // Each update becomes a list of zero or one removal state, because an RxJava stream cannot
        // carry null. distinctUntilChanged then drops repeats, so [] followed by [REMOVED] toasts
        // once, and later updates still carrying REMOVED stay silent. firstOrNull turns the empty
        // list back into null.
        disposables += viewModel.updateStream.map { listOfNotNull(it.removeActionState) }.distinctUntilChanged()
            .observeOn(schedulingStrategy.notifier)
            .subscribe { showRemoveActionState(it.firstOrNull()) }
    }

    /**
     * CONFIRMED, PENDING and null show nothing. Only the two final outcomes show a toast.
     */
    private fun showRemoveActionState(state: RemoveActionState?) = when (state) {
        RemoveActionState.REMOVED -> Toast.makeText(requireContext(), R.string.registration_account_removed, Toast.LENGTH_LONG).show()
        RemoveActionState.ERROR -> Toast.makeText(requireContext(), R.string.registration_account_remove_error, Toast.LENGTH_LONG).show()
        else -> Unit
    }

    override fun onDestroyView() {
        // The presenter is unbound and the subscription cleared before the view goes away, so
        // nothing touches the destroyed views.
        presenter.unbind()
        disposables.clear()
        super.onDestroyView()
    }

    override fun toolbarBuilder() = FragmentToolbar.decorateToolbar(R.id.toolbar) {
        withTitle(R.id.toolbar_title, getString(R.string.registration_title))
    }

    companion object {
        private const val ARG_FROM_INSERTION = "from_insertion"
        private const val REMOVE_ACCOUNT_TAG = "RemoveAccountBottomSheetDialog"

        /**
         * The flag goes into the arguments and survives recreation, but the callback is only a
         * field and does not.
         */
        fun newInstance(isFromInsertion: Boolean, switchFragmentCallback: SwitchFragmentCallback?) =
            FullRegistrationFragment().apply {
                arguments = bundleOf(ARG_FROM_INSERTION to isFromInsertion)
                this.switchFragmentCallback = switchFragmentCallback
            }
    }
}
