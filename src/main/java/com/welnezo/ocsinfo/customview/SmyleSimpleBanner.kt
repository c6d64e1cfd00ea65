package com.welnezo.ocsinfo.customview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The banner that marks a listing sold online through Smyle; its text comes from the layout.
 */
class SmyleSimpleBanner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs)
