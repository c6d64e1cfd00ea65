/*
 * By default it does nothing: there is no placeholder and both callbacks are empty, so callers set
 * only what they need.
 */
package com.welnezo.utils

import androidx.annotation.DrawableRes

/**
 * What [ImageLoader.load] shows while loading and what it runs when done.
 */
class LoaderConfig {
    @DrawableRes
    var placeholderRes: Int? = null
    var onError: () -> Unit = {}
    var onSuccess: () -> Unit = {}
}
