/*
 * Connects the registration view containers to FullRegistrationViewModel. Gender and country picks
 * from radio dialogs are written into the view model's user information. Each distinct state from
 * updateStream is pushed to every container on the notifier scheduler. The dialog listeners are
 * fields, so dialogs found again by tag report into the same presenter. The subscription lasts
 * from bind until unbind.
 */
package com.welnezo.ui.fragments.registration.viewcontainers

import androidx.fragment.app.FragmentManager
import com.welnezo.core.rx.SchedulingStrategy
import com.welnezo.core.types.UserGender
import com.welnezo.core.utils.DialogOpenHelper
import com.welnezo.listings.dialogs.VSPORadioDialog
import com.welnezo.ui.fragments.registration.ChooseGenderRadioDialog
import com.welnezo.ui.fragments.registration.CountryCodeHelper
import com.welnezo.ui.fragments.registration.FullRegistrationViewModel
import com.welnezo.usermanagement.registration.RegistrationTranslations
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy

class FullRegistrationPresenter(
        private val viewmodel: FullRegistrationViewModel,
        private val schedulingStrategy: SchedulingStrategy,
        private val dialogOpenHelper: DialogOpenHelper,
        private val translations: RegistrationTranslations) {

    private val disposables = CompositeDisposable()

    private val genderDialogListener = ChooseGenderRadioDialog.Listener(this::onGenderSelected)
    private val countryDialogListener = VSPORadioDialog.Listener(this::onCountrySelected)

    /**
     * Choosing a country clears the zip code and city, stores countryId as countryName and derives
     * the dialing code from it. A null countryId leaves all four fields empty.
     */
    private fun onCountrySelected(@Suppress("UNUSED_PARAMETER") countryCode: String?, countryId: String?) {
        viewmodel.update {
            it.copy(userInformation = it.userInformation.copy(
                    zipCode = "",
                    countryName = countryId ?: "",
                    city = "",
                    dialingCountryCode = countryId?.let { CountryCodeHelper.getDialingCountryCode(it) } ?: ""))
        }
    }

    private fun onGenderSelected(gender: UserGender) {
        viewmodel.update {
            it.copy(userInformation = it.userInformation.copy(gender = gender))
        }
    }

    private fun bindCountryDialog(addressViewContainer: AddressViewContainer, fragmentManager: FragmentManager) {
        // A dialog still held by the FragmentManager under this tag from an earlier show gets the
        // listener again, so its pick still reaches onCountrySelected.
        fragmentManager.findFragmentByTag(VSPORadioDialog.TAG)?.run { (this as VSPORadioDialog).bindListener(countryDialogListener) }
        addressViewContainer.setOnCountryClick { selectedCountry, countryValues ->
            val dialog = VSPORadioDialog.newInstance(countryValues, selectedCountry, translations.countryDialogTitle, null)
            dialog.bindListener(countryDialogListener)
            dialogOpenHelper.showDialogFragment(fragmentManager, VSPORadioDialog.TAG, dialog)
        }
    }

    private fun bindGenderDialog(personalInformationViewContainer: PersonalInformationViewContainer, fragmentManager: FragmentManager) {
        // This re-binds an existing gender dialog in the same way, so its pick reaches
        // onGenderSelected.
        fragmentManager.findFragmentByTag(ChooseGenderRadioDialog.TAG)?.run { (this as ChooseGenderRadioDialog).bindListener(genderDialogListener) }
        personalInformationViewContainer.setGenderClick { selectedGender ->
            val dialog = ChooseGenderRadioDialog.newInstance(selectedGender)
            dialog.bindListener(genderDialogListener)
            dialogOpenHelper.showDialogFragment(fragmentManager, ChooseGenderRadioDialog.TAG, dialog)
        }
    }

    /**
     * The personal and address containers also get their dialog click handlers, while the vararg
     * containers only receive state updates.
     */
    fun bind(fragmentManager: FragmentManager,
             personalInformationViewContainer: PersonalInformationViewContainer,
             addressViewContainer: AddressViewContainer,
             vararg viewContainers: FullRegViewContainer) {
        bindGenderDialog(personalInformationViewContainer, fragmentManager)
        bindCountryDialog(addressViewContainer, fragmentManager)
        // distinctUntilChanged skips a state equal to the previous one. The subscription runs on
        // the executor and the views are updated on the notifier. It stays in disposables until
        // unbind.
        disposables += viewmodel.updateStream.distinctUntilChanged()
                .subscribeOn(schedulingStrategy.executor)
                .observeOn(schedulingStrategy.notifier)
                .subscribeBy(onNext = {
                    personalInformationViewContainer.update(it)
                    addressViewContainer.update(it)
                    viewContainers.forEach { fullRegistrationViewContainer ->
                        fullRegistrationViewContainer.update(it)
                    }

                })
    }

    fun unbind() {
        // clear disposes the subscription but leaves the CompositeDisposable usable, so bind can
        // be called again later.
        disposables.clear()
    }

}
