/*
 * Base for classes that each own one named private preferences file. init must run before any
 * prefs access, because the lazy prefs reads the shared appContext and an unset lateinit throws.
 * booleanPref and stringPref return delegates that read the file on every get and write with apply
 * on every set.
 */
package com.welnezo.core.preferences

import android.content.Context
import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A preferences file of the app with typed properties over its keys. The app hands in its
 * context once at start ([init]); the file is opened on first use.
 */
open class BaseSharedPreferences(private val fileName: String) {

    protected val prefs: SharedPreferences by lazy {
        appContext.getSharedPreferences(fileName, Context.MODE_PRIVATE)
    }

    protected fun booleanPref(key: String, default: Boolean = false): ReadWriteProperty<Any?, Boolean> =
        object : ReadWriteProperty<Any?, Boolean> {
            override fun getValue(thisRef: Any?, property: KProperty<*>) = prefs.getBoolean(key, default)

            override fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) {
                prefs.edit().putBoolean(key, value).apply()
            }
        }

    protected fun stringPref(key: String, default: String): ReadWriteProperty<Any?, String> =
        object : ReadWriteProperty<Any?, String> {
            // A null stored string also falls back to default.
            override fun getValue(thisRef: Any?, property: KProperty<*>) = prefs.getString(key, default) ?: default

            override fun setValue(thisRef: Any?, property: KProperty<*>, value: String) {
                prefs.edit().putString(key, value).apply()
            }
        }

    companion object {
        private lateinit var appContext: Context

        fun init(context: Context) {
            // Stores the application context rather than the one passed in.
            appContext = context.applicationContext
        }
    }
}
