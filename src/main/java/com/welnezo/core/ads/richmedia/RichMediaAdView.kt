package com.welnezo.core.ads.richmedia

import android.content.Context
import android.widget.RelativeLayout

/**
 * The view a rich media banner is shown in.
 */
class RichMediaAdView(context: Context) : RelativeLayout(context)
