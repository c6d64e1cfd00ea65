/*
 * Renders form content and a button in a shared validation scope. The click handler passes the
 * field states and success callback to validateFields. isAllValid and markWrongInputs check or
 * flag those same states.
 */
package com.welnezo.core.ui.compose.validation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
fun ValidationContainer(
    states: List<MutableState<*>>,
    content: @Composable ValidationScope.() -> Unit,
    buttonContent: @Composable ValidationScope.(onClick: ValidationScope.() -> Unit) -> Unit,
    doOnSuccess: () -> Unit,
) {
    ValidationScopeInstance.content()
    ValidationScopeInstance.buttonContent {
        validateFields(
            states = states.filterIsInstance<MutableState<ValidationFieldState<Any>>>(),
            doOnSuccess = doOnSuccess,
        )
    }
}

internal fun isAllValid(states: List<MutableState<ValidationFieldState<Any>>>): Boolean =
    states.all { !it.value.error && it.value.rawData != null }

internal fun markWrongInputs(states: List<MutableState<ValidationFieldState<Any>>>) {
    states.forEach {
        // Assigning a new copy replaces the state value. error turns true when rawData is null,
        // and an existing error stays true.
        it.value = it.value.copy(error = it.value.isWrongInput())
    }
}
