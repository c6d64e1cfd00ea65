/*
 * retryAction sets the view's click listener, so each call replaces the previous action and only
 * the latest one runs on a tap.
 */
package com.welnezo.corepresenter.customviews

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Says that loading failed; tapping it tries again.
 */
class LoadingFailureView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    fun retryAction(action: () -> Unit) = setOnClickListener { action() }
}
