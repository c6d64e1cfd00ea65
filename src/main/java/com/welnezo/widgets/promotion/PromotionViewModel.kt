/*
 * Mirrors the Rx user-state stream into a StateFlow that holds LoggedOut until the first emission.
 * Collection runs in viewModelScope, so it stops when the ViewModel is cleared.
 */
package com.welnezo.widgets.promotion

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welnezo.usermanagement.authentication.userstate.UserState
import com.welnezo.usermanagement.authentication.userstate.UserStateChangeProvider
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow

class PromotionViewModel @Inject constructor(
    private val userStateChangeProvider: UserStateChangeProvider
) : ViewModel() {

    /**
     * Subscribers see LoggedOut first, and consecutive equal states are not re-emitted.
     */
    private val mutableLoginState = MutableStateFlow<UserState>(UserState.LoggedOut)
    val loginState: StateFlow<UserState> = mutableLoginState.asStateFlow()

    init {
        viewModelScope.launch {
            userStateChangeProvider.userState.asFlow().collect { userStateChange ->
                mutableLoginState.value = userStateChange
            }
        }
    }
}
