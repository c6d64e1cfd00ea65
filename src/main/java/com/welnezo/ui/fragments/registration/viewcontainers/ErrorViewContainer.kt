/*
 * Shows a full-screen loading-failure view while the state flags a full-screen error, and its
 * retry action asks the view model to force a new load.
 */
package com.welnezo.ui.fragments.registration.viewcontainers

import android.view.View
import com.welnezo.R
import com.welnezo.corepresenter.customviews.LoadingFailureView
import com.welnezo.ui.fragments.registration.FullRegistrationState
import com.welnezo.ui.fragments.registration.FullRegistrationViewModel

class ErrorViewContainer(
    containerView: View,
    private val viewmodel: FullRegistrationViewModel) :
    FullRegViewContainer {

    private val errorView: LoadingFailureView = containerView.findViewById<LoadingFailureView>(R.id.fragment_fullregistration_error_message_container)
        .apply {
            retryAction { viewmodel.forceLoad() }
        }


    override fun update(state: FullRegistrationState) {
        // Nothing is reloaded here, and a new load starts only from the retry action.
        errorView.visibility = if (state.fullscreenError) View.VISIBLE else View.GONE
    }

}
