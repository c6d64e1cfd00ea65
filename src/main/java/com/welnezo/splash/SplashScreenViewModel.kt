/*
 * initCompleted emits true once and then completes, so the splash screen can proceed as soon as it
 * collects.
 */
package com.welnezo.splash

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import javax.inject.Inject

/**
 * Tells the splash screen when the app is ready; the graph is complete once this is built.
 */
class SplashScreenViewModel @Inject constructor() : ViewModel() {
    val initCompleted: Flow<Boolean> = flowOf(true)
}
