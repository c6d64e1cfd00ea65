/*
 * Sets the app up at launch. Preferences are initialised first and the injection component next;
 * every later step takes its object from that component, so none of them may move above it. The
 * saved theme mode is then applied, and two jobs run on the component's default and IO scopes so
 * that onCreate does not wait for them.
 */
package com.welnezo.application

import android.app.Application
import com.welnezo.core.preferences.BaseSharedPreferences
import com.welnezo.ui.darktheme.ThemeSettings
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import kotlinx.coroutines.launch

/**
 * The app: builds the object graph that injects every activity and fragment.
 */
class As24Application : Application(), HasAndroidInjector {

    private lateinit var component: AppComponentImpl

    override fun onCreate() {
        super.onCreate()
        // Runs before the component is built, so preference objects it creates find the
        // preferences already set up.
        BaseSharedPreferences.init(this)
        component = AppComponentImpl(this)
        registerActivityLifecycleCallbacks(component.permissionRouter())
        component.devBuildTogglesHandler().initializeDevelopmentTogglesifNeeded()
        markNewUserOnFirstStart()
        ThemeSettings(this).run { toggleMode(getActiveMode()) }
        component.saleForcesInitializer().initialize(this)
        component.externalScope().defaultScope.launch { component.amazonIdProvider().execute() }
        component.comscoreWrapper().initialise()?.start(this)
        component.btsWrapper().initialise()
        component.dsWrapper().initialise()
        component.grafanaWrapper().initialise()
        component.mcsWrapper().initialise()
        component.externalScope().ioScope.launch { component.segmentUpdateExecutor().execute() }
    }

    /** A fresh install is a new user: the push opt-in banner is offered to it once. */
    private fun markNewUserOnFirstStart() {
        val starts = getSharedPreferences("app_start", MODE_PRIVATE)
        // Only the first start passes: the flag is written after the new-user mark, so a fresh
        // install is marked once.
        if (starts.getBoolean(KEY_STARTED, false)) return
        component.pushOptInBannerPersistence().setIsNewUser()
        starts.edit().putBoolean(KEY_STARTED, true).apply()
    }

    override fun androidInjector(): AndroidInjector<Any> = component.androidInjector()

    private companion object {
        const val KEY_STARTED = "started"
    }
}
