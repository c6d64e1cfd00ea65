/*
 * Shows a modal dialog where the user picks a zip code through an embedded Android view and
 * confirms it with a button. The public screen applies the base theme and passes the callbacks to
 * the dialog view, which stacks a header with a close icon, two texts and the input section. The
 * input section keeps zip, city, latitude, longitude and an error flag in saveable state. The
 * embedded view's bind callback fills the four location strings, and the OK button validates the
 * zip before handing them to zipSubmitAction and then calling dismissAction.
 */
package com.welnezo.zipcodecollection.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.welnezo.core.compose.util.ErrorText
import com.welnezo.core.ui.theme.As24BaseTheme
import com.welnezo.core.ui.theme.spacingL
import com.welnezo.core.ui.theme.spacingS
import com.welnezo.zipcodecollection.R
import com.welnezo.zipcodecollection.utils.ZipcodeValidator

/**
 * Takes the submit callback as zip, city, latitude and longitude strings in that order, and wraps
 * the dialog in the base theme so its MaterialTheme colors and typography come from there.
 */
@Composable
fun ZipInputDialogScreen(
    zipSubmitAction: (String, String, String, String) -> Unit,
    dismissAction: () -> Unit,
    zipCityViewProvider: ZipInputProvider
) {
    As24BaseTheme {
        ZipInputDialogView(
            zipSubmitAction = zipSubmitAction,
            dismissAction = dismissAction,
            zipCityViewProvider = zipCityViewProvider
        )
    }
}

@Composable
private fun ZipInputDialogView(
    zipSubmitAction: (String, String, String, String) -> Unit,
    dismissAction: () -> Unit,
    zipCityViewProvider: ZipInputProvider
) {

    // The back button and the header's close icon both reach dismissAction, but a tap outside the
    // dialog does not, so it cannot be closed by accident.
    Dialog(
        onDismissRequest = {
            dismissAction()
        },
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = false
        )
    ) {

        Surface(color = MaterialTheme.colors.background) {
            Box(
                contentAlignment = Alignment.Center
            ) {
                Column(
                    modifier = Modifier.padding(15.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The close icon reuses the same dismissAction that the dialog's back-press
                    // handling calls.
                    Header(dismissAction)
                    Spacer(modifier = Modifier.height(spacingL()))
                    BodyText()
                    Spacer(modifier = Modifier.height(spacingL()))
                    InputFieldTitle()
                    Spacer(modifier = Modifier.height(spacingS()))
                    ZipInputField(
                        dismissAction,
                        zipSubmitAction,
                        zipCityViewProvider
                    )
                }

            }
        }
    }
}

@Composable
internal fun Header(onClose: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val headerTitle = stringResource(R.string.zip_code_dialog_title)

        Text(
            text = headerTitle,
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.subtitle1
        )
        // Passing indication = null with a remembered interaction source makes the icon clickable
        // without a visual press effect.
        val source = remember { MutableInteractionSource() }
        Image(
            painter = painterResource(id = R.drawable.ic_close_circle),
            contentDescription = "close icon",
            modifier =
            Modifier.clickable(
                interactionSource = source,
                indication = null
            ) {
                onClose()
            },
            colorFilter = ColorFilter.tint(MaterialTheme.colors.onSurface)
        )
    }
}

@Composable
internal fun BodyText() {
    val bodyText = stringResource(R.string.zip_code_dialog_body)

    Text(
        text = bodyText,
        color = MaterialTheme.colors.onSurface,
        style = MaterialTheme.typography.body2
    )
}

@Composable
internal fun InputFieldTitle() {
    val fieldTitle = stringResource(R.string.zip_code_input_field_title)

    Text(
        text = fieldTitle,
        color = MaterialTheme.colors.onSurface,
        style = MaterialTheme.typography.body2
    )
}

/**
 * These getters and setters only read or write the given state's value; they keep the four
 * location fields and the error flag apart by name.
 */
private fun getZip(state: MutableState<String>) = state.value
private fun setZip(state: MutableState<String>, value: String) {
    state.value = value
}

private fun getCity(state: MutableState<String>) = state.value
private fun setCity(state: MutableState<String>, value: String) {
    state.value = value
}

private fun getLatitude(state: MutableState<String>) = state.value
private fun setLatitude(state: MutableState<String>, value: String) {
    state.value = value
}

private fun getLongitude(state: MutableState<String>) = state.value
private fun setLongitude(state: MutableState<String>, value: String) {
    state.value = value
}

private fun isError(state: MutableState<Boolean>) = state.value
private fun setError(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

@Composable
internal fun ZipInputField(
    dismissAction: () -> Unit,
    zipSubmitAction: (String, String, String, String) -> Unit,
    zipCityViewProvider: ZipInputProvider
) {


    // rememberSaveable keeps these values across recomposition and configuration changes; in this
    // file the four location strings are written only by the bind callback below.
    val showError = rememberSaveable { mutableStateOf(false) }
    val zip = rememberSaveable { mutableStateOf("") }
    val city = rememberSaveable { mutableStateOf("") }
    val latitude = rememberSaveable { mutableStateOf("") }
    val longitude = rememberSaveable { mutableStateOf("") }



    // Submits and closes the dialog only for a valid zip code, otherwise shows the error text
    val submit = {
        if (ZipcodeValidator.isZipcodeValid(getZip(zip))) {
            setError(showError, false)
            // Submitting runs before dismissing, so the caller gets the values while the dialog is
            // still shown.
            zipSubmitAction(getZip(zip), getCity(city), getLatitude(latitude), getLongitude(longitude))
            dismissAction()
        } else {
            // The error flag is cleared only by a later successful submit, so the message stays
            // until then.
            setError(showError, true)
        }
    }

    // The factory builds the view and binds it once for that view; the lambda captures the
    // remembered state objects and writes into them later.
    AndroidView(
        factory = { it ->
            ZipInputField(it).apply {
                // A null zip or city becomes an empty string, so submit then sees an empty zip and
                // fails validation unless the validator accepts it.
                bind(zipCityViewProvider) { geolocation, loadedAutocompleteResponse ->
                    setZip(zip, geolocation.zip ?: "")
                    setCity(
                        city,
                        loadedAutocompleteResponse.address?.city ?: ""
                    )
                    // Because toString is called on a nullable value, a missing geoData gives the
                    // text "null" rather than an empty string, for example latitude = "null".
                    setLatitude(
                        latitude,
                        loadedAutocompleteResponse.geoData?.lat.toString()
                    )
                    setLongitude(
                        longitude,
                        loadedAutocompleteResponse.geoData?.lon.toString()
                    )

                }
            }
        },
        modifier = Modifier.fillMaxWidth()
    )
    Spacer(modifier = Modifier.height(spacingS()))

    // Together with the spacer above, this leaves twice the small spacing between the input view
    // and the error text.
    Spacer(modifier = Modifier.height(spacingS()))
    // An empty string is passed when there is no error, so ErrorText stays in the layout either
    // way.
    ErrorText(
        text = if (isError(showError)) stringResource(R.string.zip_code_input_error) else ""
    )
    Spacer(modifier = Modifier.height(spacingL()))
    Button(
        onClick = submit,
        modifier = Modifier.fillMaxWidth()
    ) {
        // The button label uses the platform's built-in OK string rather than an app resource.
        Text(text = stringResource(android.R.string.ok))
    }
}
