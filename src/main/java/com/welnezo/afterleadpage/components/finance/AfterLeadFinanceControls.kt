/*
 * Draws the finance form on the after-lead page: a price field, a duration drop-down and a credit
 * button laid out in one full-width column. The caller supplies starting values and gets changes
 * back through callbacks. Price is also held here as saved UI state, while duration is handed
 * straight through to the drop-down. Every edit is pushed to the caller as it is typed, so the
 * caller always holds the latest text.
 */
package com.welnezo.afterleadpage.components.finance

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.welnezo.afterleadpage.R
import com.welnezo.core.compose.util.DefaultButtonWithNoElevation
import com.welnezo.core.ui.theme.As24BaseTheme
import com.welnezo.core.ui.theme.spacingL
import com.welnezo.core.ui.theme.spacingS
import com.welnezo.core_compose.preview.AutoScoutDefaultPreview

@Composable
internal fun AfterLeadFinanceControls(
    defaultPrice: String,
    updatePrice: (String) -> Unit,
    defaultDuration: String,
    updateDuration: (String) -> Unit,
    onCreditButtonClick: () -> Unit,
) {
    // The field reads from this saved copy, which survives recreation. Because no key is given, a
    // later change to defaultPrice does not reset it.
    var price by rememberSaveable { mutableStateOf(defaultPrice) }
    val focusManager = LocalFocusManager.current
    Column(modifier = Modifier.fillMaxWidth()) {
        // Each keystroke sets local state first and then reports the same raw string. The Number
        // keyboard type only picks the keyboard, so the text is passed on unchecked.
        AfterLeadInputText(
            labelText = stringResource(R.string.finance_alp_label_price_label),
            value = price,
            onValueChange = {
                price = it
                updatePrice(price)
            },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
            modifier = Modifier.padding(vertical = spacingS())
        )
        // Duration has no local copy here; the starting value and the callback are passed on
        // unchanged.
        AfterLeadDropDown(
            defaultDuration = defaultDuration,
            updateDuration = updateDuration,
        )
        // The click is wrapped in a lambda, so whatever callback the caller passes in is invoked
        // when the button is tapped.
        DefaultButtonWithNoElevation(
            R.string.finance_alp_button_credit_label,
            { onCreditButtonClick() },
            0.dp,
            0.dp,
            0.dp,
            bottom = spacingL()
        )
    }
}

@Composable
@AutoScoutDefaultPreview
private fun AfterLeadFinanceControlsPreview() {
    As24BaseTheme {
        Column(modifier = Modifier.fillMaxWidth()) {
            // The preview uses empty starting values and no-op callbacks, so it shows only the
            // layout.
            AfterLeadFinanceControls("", {}, "", {}, {})
        }
    }
}
