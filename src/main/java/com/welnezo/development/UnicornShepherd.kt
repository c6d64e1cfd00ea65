/*
 * process has an empty body and returns Unit without reading the context or the input.
 */
package com.welnezo.development

import android.content.Context
import javax.inject.Inject

/**
 * The developers' easter egg on the search mask's free-text fields. Its secret words are not part
 * of this build, so no text wakes it.
 */
class UnicornShepherd @Inject constructor() {
    fun process(context: Context, input: String) = Unit
}
