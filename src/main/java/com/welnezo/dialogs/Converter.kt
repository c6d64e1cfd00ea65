package com.welnezo.dialogs

/**
 * Turns a dialog's state [S] into what it means outside the dialog [E], with the [convertible]
 * its choice items were built from.
 */
interface Converter<E, S, C> {
    val convertible: C

    fun convertToExternal(state: S): E
}
