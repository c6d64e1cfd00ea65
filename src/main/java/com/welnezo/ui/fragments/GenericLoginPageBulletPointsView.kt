package com.welnezo.ui.fragments

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/**
 * The login page's list of what signing in offers.
 */
class GenericLoginPageBulletPointsView(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs)
