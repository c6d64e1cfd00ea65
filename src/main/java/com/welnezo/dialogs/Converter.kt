package com.welnezo.dialogs

/**
 * Turns a dialog's state [S] into the outside value [E] it stands for, with the help of its
 * [convertible].
 */
interface Converter<E, S, C> {
    val convertible: C

    fun convertToExternal(state: S): E
}
