/*
 * Stores a fragment property in the fragment's arguments bundle, keyed by the property's name.
 */
package com.welnezo.utils

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A fragment property kept in the fragment's arguments under the property's name. */
fun <T : Any> argument(): ReadWriteProperty<Fragment, T> = object : ReadWriteProperty<Fragment, T> {
    // Reading throws when the fragment has no arguments; because the cast is unchecked, a stored
    // value of another type fails only where it is used.
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T = thisRef.requireArguments().get(property.name) as T

    // The first write creates the bundle; other arguments are kept, and writing the same name
    // again replaces its value.
    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        (thisRef.arguments ?: Bundle().also { thisRef.arguments = it }).putAll(bundleOf(property.name to value))
    }
}
