/*
 * A single blur flag, which stays false until setBlur changes it.
 */
package com.welnezo.utils

/** How an image is loaded into a card: blurred or not. */
class CoilLoaderConfig {
    var blurred = false
        private set

    fun setBlur(blur: Boolean) {
        blurred = blur
    }
}
