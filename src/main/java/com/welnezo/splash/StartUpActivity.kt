/*
 * Startup activity that shows the system splash screen and opens the main activity once its view
 * model reports that initialization is complete. The keep-on-screen condition always returns true,
 * so the splash stays visible while this activity is shown. The navigator and authorization
 * wrapper are lazy Dagger bindings attached to the activity from onStart. Two latency monitors
 * time onCreate to onStart and onStart to onStop.
 */
package com.welnezo.splash

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import com.welnezo.core.activity.AbstractAs24Activity
import com.welnezo.core.dagger.VmInjectionFactory
import com.welnezo.core.splashscreen.Navigator
import com.welnezo.monitoring.latency.LatencyMonitor
import com.welnezo.usermanagement.authentication.okta.AuthorizationServiceWrapper
import javax.inject.Inject

class StartUpActivity : AbstractAs24Activity() {

    @Inject
    internal lateinit var authorizationServiceWrapper: dagger.Lazy<AuthorizationServiceWrapper>

    @Inject
    internal lateinit var latencyMonitorFactory: LatencyMonitor.Factory

    @Inject
    internal lateinit var navigator: dagger.Lazy<Navigator>

    @Inject
    internal lateinit var splashScreenViewModelFactory: VmInjectionFactory<SplashScreenViewModel>

    private val splashLatencyMonitor by lazy {
        latencyMonitorFactory.create("splash-screen")
    }
    private val foregroundLatencyMonitor by lazy {
        latencyMonitorFactory.create("splash-screen-foreground")
    }
    private val splashViewModel: SplashScreenViewModel by viewModels { splashScreenViewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen library requires installSplashScreen before super.onCreate.
        val splashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)

        // Collection runs only while the activity is resumed. Because onStart comes first, the
        // navigator is already bound when openMainActivity is called.
        lifecycleScope.launchWhenResumed {
            splashViewModel.initCompleted.collect(InitCompletedCollector(this@StartUpActivity))
        }

        splashLatencyMonitor.trackStart()

        splashScreen.setKeepOnScreenCondition { shouldKeepSplashOnScreen() }
    }

    override fun onStart() {
        super.onStart()
        // Bound here and unbound in onStop, so navigation only reaches the activity while it is
        // started.
        navigator.get().bind(this)
        authorizationServiceWrapper.get().bind(this)
        splashLatencyMonitor.trackFinish(lifecycleScope)
        foregroundLatencyMonitor.trackStart()
    }

    override fun onPause() {
        authorizationServiceWrapper.get().unbind()
        super.onPause()
    }

    override fun onStop() {
        navigator.get().unbind()
        foregroundLatencyMonitor.trackFinish(lifecycleScope)
        super.onStop()
    }

    private fun shouldKeepSplashOnScreen() = true

    companion object
}
