/*
 * Relays drawer slides as a Unit LiveData event; postValue works from any thread, but posts made
 * before delivery may collapse into one.
 */
package com.welnezo.core.ui.views.tooltip

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class TooltipStateViewModel : ViewModel() {

    private val mutableViewState = MutableLiveData<Unit>()
    val viewState: LiveData<Unit> = mutableViewState

    fun onDrawerSlide() {
        mutableViewState.postValue(Unit)
    }
}
