/*
 * An empty developer fragment; newInstance builds it with no arguments.
 */
package com.welnezo.core.experiment

import androidx.fragment.app.Fragment

/**
 * The developer screen "A/B Testing".
 */
class ExperimentDevelopmentFragment : Fragment() {
    companion object {
        fun newInstance() = ExperimentDevelopmentFragment()
    }
}
