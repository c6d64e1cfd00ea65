/*
 * Injection runs before super.onCreate, so injected fields are already set when the framework
 * restores fragments during that call.
 */
package com.welnezo.core.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import dagger.android.AndroidInjection

/**
 * Base of the app's activities: the injected fields are set before the activity is created.
 */
abstract class AbstractAs24Activity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
    }
}
