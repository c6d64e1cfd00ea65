package com.welnezo.ui.fragments.registration.viewcontainers

import android.widget.TextView
import com.welnezo.usermanagement.network.InputError

/** Shows [error] at [view] and moves the focus there. */
fun handleError(view: TextView, error: InputError) = view.handleError(error)
