/*
 * Shows a contact-details form (name, email, phone and three checkboxes) for booking an
 * appointment, or a loading, error or existing-appointment view in its place, depending on the
 * state it is given. ContactInformationScreen owns the six field values as saveable state and
 * passes them as MutableState objects to DataInputView, which writes each edit back into them. The
 * booking button in the bottom bar and the retry handler of the error view both read those same
 * values, so whatever the user last typed is what gets submitted. Field validation is delegated to
 * the view model and runs again on every recomposition.
 */
package com.welnezo.directsales.contactinformation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.lifecycle.viewmodel.compose.viewModel

import com.welnezo.core.compose.util.DefaultButton
import com.welnezo.core.compose.util.HyperlinkText
import com.welnezo.core.compose.util.LabelledCheckbox
import com.welnezo.core.ui.theme.As24BaseTheme
import com.welnezo.core.ui.theme.as24Colors
import com.welnezo.core.ui.theme.spacingL
import com.welnezo.core.ui.theme.spacingXXL
import com.welnezo.core_compose.generics.outlinedinput.OutlinedInputWithError
import com.welnezo.core_compose.preview.AutoScoutDefaultPreview
import com.welnezo.directsales.R
import com.welnezo.directsales.common.DirectSalesTopAppBar
import com.welnezo.directsales.common.ErrorView
import com.welnezo.directsales.common.ExistingAppointmentErrorView
import com.welnezo.directsales.common.LoadingView
import com.welnezo.directsales.dealerpicker.Dealer
import com.welnezo.directsales.price.VehicleDetailsModel

/**
 * Chooses the body from the runtime type of screenState and turns the shared field values into a
 * ContactInformationData for the booking and retry callbacks; every state is expected to expose
 * data, because the fields are seeded from it whatever the state.
 */
@Composable
fun ContactInformationScreen(
    viewModel: ContactInformationViewModel,
    screenState: ContactInformationContract.State,
    onBackClick: (() -> Unit)?,
    onCancelClick: () -> Unit,
    onBookAppointmentClick: (data: ContactInformationData) -> Unit,
    onRefreshClick: (data: ContactInformationData) -> Unit,
    onAppointmentAlreadyBookedClick: (dealer: Dealer) -> Unit,
    onAppointmentAlreadyConfirmedClick: (appointmentData: VehicleDetailsModel) -> Unit,
) {
    // rememberSaveable runs its initializer only on first composition or restore, so a later
    // screenState carrying different data does not overwrite what the user has typed.
    var fullName = rememberSaveable { mutableStateOf(screenState.data.fullName) }
    var email = rememberSaveable { mutableStateOf(screenState.data.email) }
    var phone = rememberSaveable { mutableStateOf(screenState.data.phone) }
    var tradeInChecked = rememberSaveable { mutableStateOf(screenState.data.tradeInChecked) }
    var financingChecked = rememberSaveable { mutableStateOf(screenState.data.financingChecked) }
    var offersChecked = rememberSaveable { mutableStateOf(screenState.data.offersChecked) }

    As24BaseTheme {
        // This condition is evaluated on every recomposition, so the button appears as soon as an
        // edit makes isFormValid true and disappears again when it turns false. It is never shown
        // outside the input state.
        Scaffold(bottomBar = {
            if (screenState is ContactInformationContract.State.InputDataState &&
                viewModel.isFormValid(fullName.value, email.value, phone.value)
            ) {
                DefaultButton(
                    id = R.string.directsale_contact_book_appointment_button,
                    onActionClick = {
                        onBookAppointmentClick(
                            screenState.data.copy(
                                fullName.value, email.value, phone.value,
                                tradeInChecked.value, financingChecked.value, offersChecked.value
                            )
                        )
                    },
                )
            }
        }) { innerPadding ->
            Box(modifier = Modifier.padding(innerPadding)) {
                Column(modifier = Modifier.fillMaxSize()) {
                    DirectSalesTopAppBar(onBackClick, onCancelClick, 0.78f)
                    // when takes the first matching branch, so ExistingAppointmentError is tested
                    // before Error. Any state not listed falls to else and draws nothing under the
                    // top bar.
                    when (screenState) {
                        is ContactInformationContract.State.Loading -> LoadingView()

                        is ContactInformationContract.State.ExistingAppointmentError -> ExistingAppointmentErrorView(
                            screenState,
                            onAppointmentAlreadyBookedClick,
                            onAppointmentAlreadyConfirmedClick
                        )

                        is ContactInformationContract.State.Error -> ErrorView(onRetry = {
                            onRefreshClick(
                                ContactInformationData(
                                    fullName.value, email.value, phone.value,
                                    tradeInChecked.value, financingChecked.value, offersChecked.value
                                )
                            )
                        })

                        is ContactInformationContract.State.InputDataState -> DataInputView(
                            viewModel,
                            fullName,
                            email,
                            phone,
                            tradeInChecked,
                            financingChecked,
                            offersChecked
                        )

                        else -> Unit
                    }
                }
            }
        }
    }
}

/**
 * Preview of the input state with sample contact data and all three options unchecked, with a view
 * model obtained through viewModel() and no-op callbacks.
 */
@AutoScoutDefaultPreview
@Composable
private fun ContactInformationPreview() {
    val viewModel: ContactInformationViewModel = viewModel()
    ContactInformationScreen(
        viewModel = viewModel,
        screenState = ContactInformationContract.State.InputDataState(
            ContactInformationData(
                "Test Name",
                "test@mail.example",
                "100 200 300",
                false,
                false,
                false
            )
        ),
        onBackClick = { },
        onCancelClick = { },
        onBookAppointmentClick = {},
        onRefreshClick = {},
        onAppointmentAlreadyBookedClick = {},
        onAppointmentAlreadyConfirmedClick = {},
    )
}

/**
 * Receives the parent's MutableState objects rather than values, so each onValueChange or checkbox
 * toggle updates the state that the bottom-bar button and the retry handler read. Each isError
 * flag is recomputed from the view model's validator on every recomposition.
 */
@Composable
private fun DataInputView(
    viewModel: ContactInformationViewModel,
    fullName: MutableState<String>,
    email: MutableState<String>,
    phone: MutableState<String>,
    tradeInChecked: MutableState<Boolean>,
    financingChecked: MutableState<Boolean>,
    offersChecked: MutableState<Boolean>
) {
    val scrollState = rememberScrollState()
    val focusManager = LocalFocusManager.current

    // Modifier order matters here: the background is applied after the padding, so it covers only
    // the inner area, and verticalScroll comes last so the content scrolls inside that padded,
    // painted region.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(spacingL())
            .background(MaterialTheme.colors.background)
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Heading()

        // ImeAction.Next together with moveFocus(Down) passes focus to the email field, which does
        // the same towards the phone field.
        OutlinedInputWithError(
            value = fullName.value,
            label = stringResource(R.string.directsale_contact_full_name),
            onValueChange = {
                fullName.value = it
            },
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next
            ),
            keyboardActions = KeyboardActions(
                onNext = {
                    focusManager.moveFocus(FocusDirection.Down)
                }
            ),
            isError = !viewModel.isValidName(fullName.value),
            errorMessage = stringResource(R.string.errormessageinvalidfullname_label)
        )

        OutlinedInputWithError(
            value = email.value,
            label = stringResource(R.string.directsale_contact_email),
            onValueChange = {
                email.value = it
            },
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Next
            ),
            keyboardActions = KeyboardActions(
                onNext = {
                    focusManager.moveFocus(FocusDirection.Down)
                }
            ),
            isError = !viewModel.isValidEmail(email.value),
            errorMessage = stringResource(R.string.contact_error_invalidemailaddress_label)
        )

        // As the last input, phone uses ImeAction.Done and clears focus instead of moving it to
        // another field.
        OutlinedInputWithError(
            value = phone.value,
            label = stringResource(R.string.directsale_contact_phone),
            onValueChange = { phone.value = it },
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Phone,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    focusManager.clearFocus()
                }
            ),
            isError = !viewModel.isValidPhone(phone.value),
            errorMessage = stringResource(R.string.errormessageinvalidaddressphonenumbersphonenumbernumber_label)
        )

        // The checkbox is given the MutableState itself, so a toggle writes straight into the
        // parent's tradeInChecked.
        LabelledCheckbox(
            label = stringResource(R.string.directsale_contact_option_exchange),
            checked = tradeInChecked
        )

        LabelledCheckbox(
            label = stringResource(R.string.directsale_contact_option_financing),
            checked = financingChecked
        )

        // Unlike the other two options, this checkbox label also gets a map from link text to link
        // value, built by getOffersHyperlinks.
        LabelledCheckbox(
            label = stringResource(R.string.directsale_contact_option_offers),
            checked = offersChecked,
            hyperlinks = getOffersHyperlinks()
        )

        TermsAndConditions()
    }
}

@Composable
private fun Heading() {
    Text(
        text = stringResource(R.string.directsale_contact_title),
        modifier = Modifier.padding(top = spacingXXL(), bottom = spacingL()),
        color = MaterialTheme.colors.onSurface,
        style = MaterialTheme.typography.h1
    )
}

/**
 * Draws the terms text with two links, keyed by their display text. If two link-text resources
 * ever resolved to the same string, mapOf would keep only the later pair.
 */
@Composable
private fun TermsAndConditions() {
    val termsAndCondition = stringResource(R.string.directsale_contact_terms_and_conditions)

    val hyperlinks = mapOf(
        stringResource(R.string.directsale_offer_gtc_text)
                to stringResource(R.string.directsale_offer_gtc_value),
        stringResource(R.string.directsale_offer_terms_and_conditions_link_text_privacy)
                to stringResource(R.string.directsale_offer_terms_and_conditions_link_value_privacy)
    )

    // The horizontal padding here uses spacingXXL on both sides, wider than the form's spacingL
    // padding.
    HyperlinkText(
        fullText = termsAndCondition,
        color = MaterialTheme.as24Colors.hint,
        style = MaterialTheme.typography.body2,
        linkColor = MaterialTheme.colors.secondary,
        links = hyperlinks,
        modifier = Modifier.padding(start = spacingXXL(), top = spacingL(), end = spacingXXL()),
    )
}

@Composable
private fun getOffersHyperlinks() = mapOf(
    stringResource(R.string.directsale_contact_terms_and_conditions_link_text_privacy)
            to stringResource(R.string.directsale_contact_terms_and_conditions_link_value_privacy),
    stringResource(R.string.directsale_contact_option_offers_link_text_consentement)
            to stringResource(R.string.directsale_contact_option_offers_link_value_consentement),
)
