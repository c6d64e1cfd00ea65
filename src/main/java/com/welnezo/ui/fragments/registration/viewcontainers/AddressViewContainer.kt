/*
 * Binds the address section of the full registration form (country label, zip and city
 * autocomplete inputs, street field) to a FullRegistrationViewModel. The fields start disabled,
 * and update(state) enables and fills them only when the state carries a non-blank legacyCountry;
 * otherwise it disables them again. Edits go back through viewModel.update when the zip, city or
 * street field loses focus, or when a ZipLocationView suggestion is picked. Picking a suggestion
 * fills zip and city, pushes both to the state and moves focus to the street field. Country
 * selection is handed to a caller-supplied action through setOnCountryClick.
 */
package com.welnezo.ui.fragments.registration.viewcontainers

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import com.welnezo.R
import com.welnezo.core.business.searchparameters.VehicleSearchParameterOption
import com.welnezo.core.location.CountryEnum
import com.welnezo.core.location.CountryItem
import com.welnezo.core.types.GeoLocation
import com.welnezo.core.types.UserInformationResponse
import com.welnezo.core.ui.views.FloatLabelLayout
import com.welnezo.ui.fragments.registration.FullRegistrationState
import com.welnezo.ui.fragments.registration.FullRegistrationViewModel
import com.welnezo.usermanagement.network.InputError
import com.welnezo.usermanagement.registration.RegistrationTranslations
import com.welnezo.userregistration.UserCountryProvider
import com.welnezo.ziplocation.api.AutocompleteEntity
import com.welnezo.ziplocation.views.ZipLocationView

class AddressViewContainer(
    private val containerView: View,
    private val translations: RegistrationTranslations,
    private val countryProvider: UserCountryProvider,
    private val zipCityViewProvider: ZipCityViewProvider,
    private val viewModel: FullRegistrationViewModel,
) {
    private val headlineView = containerView.findViewById<TextView>(
        R.id.fragment_fullregistration_address_headline_textview
    )
    private val countryView = containerView.findViewById<TextView>(
        R.id.fragment_fullregistration_address_country_textview
    )

    private val zipItem = containerView.findViewById<ViewGroup>(R.id.zip_item)
    private val zipTitle = zipItem.findViewById<FloatLabelLayout>(R.id.zip_title)
    private val zipInput = zipItem.findViewById<AppCompatAutoCompleteTextView>(R.id.zip_input)
    private lateinit var zipLocationView: ZipLocationView

    /**
     * zipItem and cityItem reuse the same child ids zip_title and zip_input, so each lookup is
     * scoped to its own item; a containerView-wide findViewById would return only the first match
     * for both.
     */
    private val cityItem = containerView.findViewById<ViewGroup>(R.id.city_item)
    private val cityTitle = cityItem.findViewById<FloatLabelLayout>(R.id.zip_title)
    private val cityInput = cityItem.findViewById<AppCompatAutoCompleteTextView>(R.id.zip_input)
    /**
     * Both location views are assigned only in setupZipCityViews, which update calls once a
     * country is known.
     */
    private lateinit var cityLocationView: ZipLocationView

    private val streetLayout = containerView.findViewById<FloatLabelLayout>(
        R.id.fragment_fullregistration_address_street_floatlabel
    )

    init {
        headlineView.text = translations.addressSectionHeader
        countryView.hint = translations.countryHint
        zipTitle.setCustomHint(translations.postalCodeHint)
        zipTitle.setShouldAnimateBeforeFocusChange(false)
        cityTitle.setCustomHint(translations.cityHint)
        cityTitle.setShouldAnimateBeforeFocusChange(false)
        streetLayout.setCustomHint(translations.streetHint)

        // The street reaches the state only when the field loses focus, so text typed but not yet
        // blurred is not in the state.
        streetLayout.onFocusRemoved { editText ->
            viewModel.update { state ->
                state.copy(
                    userInformation = state.userInformation.copy(
                        street = editText.text.toString()
                    )
                )
            }
        }

        // Inputs stay inert until update sees a country.
        setFieldsEnabled(false)
    }

    private fun setupZipCityViews(userInformation: UserInformationResponse) {
        // The fetchSelectedCountry lambda captures the userInformation passed to this call, so it
        // resolves the country that was set when the views were built. displayMode comes from
        // getZipInputType here, while the city view below is given 1 for every country.
        zipLocationView = zipCityViewProvider.provideZipCityLocationView(
            context = containerView.context,
            parent = zipItem,
            fetchSelectedCountry = { findCountryItem(userInformation.legacyCountry) },
            onSuggestionClicked = { geoLocation, autoCompleteEntity ->
                fillAddressFromSuggestion(geoLocation, autoCompleteEntity)
            },
            displayMode = getZipInputType(userInformation.legacyCountry)
        )

        cityLocationView = zipCityViewProvider.provideZipCityLocationView(
            context = containerView.context,
            parent = cityItem,
            fetchSelectedCountry = { findCountryItem(userInformation.legacyCountry) },
            onSuggestionClicked = { geoLocation, autoCompleteEntity ->
                fillAddressFromSuggestion(geoLocation, autoCompleteEntity)
            },
            displayMode = 1
        )
    }

    fun update(state: FullRegistrationState) {
        // Errors are shown before the country check, so they appear even when the fields end up
        // disabled.
        if (state.error.isNotEmpty())
            showInputErrors(state.error)

        val userInformation = state.userInformation
        if (userInformation.legacyCountry.isNotBlank()) {
            setFieldsEnabled(true)
            setupZipCityViews(userInformation)

            // The raw legacy id is kept in the tag so setOnCountryClick can hand it back without
            // reverse-mapping the label.
            countryView.disable(userInformation::isDealer)
            countryView.text = getCountryLabel(userInformation.legacyCountry)
            countryView.tag = userInformation.legacyCountry

            // On focus change the zip callback writes both zip and city from the inputs. It
            // removes only entries whose class is exactly PostalCodeError and keeps all other
            // errors.
            zipTitle.onFocusChangeWithDefaultRestore(userInformation.zip) {
                viewModel.update { state ->
                    state.copy(
                        userInformation = state.userInformation.copy(
                            zip = zipInput.text.toString(),
                            city = cityInput.text.toString()
                        ),
                        error = state.error.filter { error -> error::class != InputError.PostalCodeError::class }
                    )
                }
            }
            zipTitle.editText.apply {
                setText(userInformation.zip)
                // Putting the cursor at the text length places it at the end, e.g. zip "1234" puts
                // it at index 4.
                setSelection(userInformation.zip.length)
                disable(userInformation::isDealer)
            }

            // Mirrors the zip handler but removes only CityError entries.
            cityTitle.onFocusChangeWithDefaultRestore(userInformation.city) {
                viewModel.update { state ->
                    state.copy(
                        userInformation = state.userInformation.copy(
                            zip = zipInput.text.toString(),
                            city = cityInput.text.toString()
                        ),
                        error = state.error.filter { error -> error::class != InputError.CityError::class }
                    )
                }
            }
            cityTitle.editText.apply {
                setText(userInformation.city)
                setSelection(userInformation.city.length)
                disable(userInformation::isDealer)
            }

            streetLayout.editText.apply {
                setText(userInformation.street)
                setSelection(userInformation.street.length)
                disable(userInformation::isDealer)
            }
        } else {
            setFieldsEnabled(false)
        }
    }

    /**
     * Each error is routed by type to its own view; error types outside the address section fall
     * to the else branch and are ignored.
     */
    private fun showInputErrors(errors: List<InputError>) {
        errors.forEach { error ->
            when (error) {
                is InputError.CountryError -> countryView.handleError(error)
                is InputError.CityError -> cityInput.handleError(error)
                is InputError.PostalCodeError -> zipInput.handleError(error)
                else -> Unit
            }
        }
    }

    private fun setViewInteractionEnabled(view: View, allowInteractions: Boolean) {
        view.isClickable = allowInteractions
        view.isEnabled = allowInteractions
    }

    /**
     * Gives an empty label when no provider country has this value.
     */
    private fun getCountryLabel(legacyCountryId: String) =
        countryProvider.getCountries().find { legacyCountryId == it.value }?.label.orEmpty()

    /**
     * Returns null for an id the provider does not list, so the location views get no country in
     * that case.
     */
    private fun findCountryItem(legacyCountryId: String): CountryItem? {
        val selectedCountry = countryProvider.getCountries().find { it.value == legacyCountryId }
            ?: return null

        return CountryItem(
            selectedCountry,
            CountryEnum.resolveLegacyCountry(legacyCountryId),
            CountryEnum.resolveLegacyCountry(legacyCountryId).country
        )
    }

    /**
     * The match ignores case: the Netherlands' legacy id in any letter case yields 1, and every
     * other id, blank included, yields 2.
     */
    private fun getZipInputType(legacyCountryId: String): Int =
        if (CountryEnum.NETHERLANDS.legacyCountry.equals(legacyCountryId, true)) {
            1
        } else {
            2
        }

    /**
     * Both each float-label wrapper and its inner text field are toggled, because disabling a
     * parent view in Android does not disable its children.
     */
    private fun setFieldsEnabled(shouldAllowInteractions: Boolean) {
        setViewInteractionEnabled(streetLayout, shouldAllowInteractions)
        setViewInteractionEnabled(streetLayout.editText, shouldAllowInteractions)

        setViewInteractionEnabled(zipTitle, shouldAllowInteractions)
        setViewInteractionEnabled(zipInput, shouldAllowInteractions)

        setViewInteractionEnabled(cityTitle, shouldAllowInteractions)
        setViewInteractionEnabled(cityInput, shouldAllowInteractions)
    }

    private fun fillAddressFromSuggestion(
        geoLocation: GeoLocation,
        autoCompleteEntity: AutocompleteEntity
    ) {
        // The zip input is overwritten only when the suggestion carries a zip; otherwise the typed
        // value is kept.
        geoLocation.zip?.let {
            zipInput.setText(geoLocation.zip)
            zipInput.setSelection(it.length)
        }

        autoCompleteEntity.address?.let { address ->

            if (address.city.contains(",", ignoreCase = true)) {
                address.city.substringBefore(",").run {
                    cityInput.setText(this)
                    cityInput.setSelection(length)
                }
            } else {
                cityInput.setText(address.city)
                cityInput.setSelection(address.city.length)
            }
        }

        // Only PostalCodeError entries are removed here, so a CityError stays in the list even
        // though the city was just filled.
        viewModel.update { state ->
            state.copy(
                userInformation = state.userInformation.copy(
                    zip = zipInput.text.toString(),
                    city = cityInput.text.toString()
                ),
                error = state.error.filter { error -> error::class != InputError.PostalCodeError::class },
            )
        }

        // Moving focus to the street field sends the user to the next field to fill.
        streetLayout.requestFocus()
    }

    fun setOnCountryClick(action: (String, List<VehicleSearchParameterOption>) -> Unit) {
        countryView.setOnClickListener {
            // Clearing focus first makes the focused field's focus-loss listener write its value
            // into the state before the action runs.
            containerView.clearFocus()

            action.invoke(
                (countryView.tag as? String).orEmpty(),
                countryProvider.getCountries()
            )
        }
    }
}
