package com.welnezo.application

import android.app.Application
import com.welnezo.core.preferences.BaseSharedPreferences
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector

/**
 * The app: builds the object graph that injects every activity and fragment.
 */
class As24Application : Application(), HasAndroidInjector {

    private lateinit var component: AppComponentImpl

    override fun onCreate() {
        super.onCreate()
        BaseSharedPreferences.init(this)
        component = AppComponentImpl(this)
        registerActivityLifecycleCallbacks(component.permissionRouter())
    }

    override fun androidInjector(): AndroidInjector<Any> = component.androidInjector()
}
