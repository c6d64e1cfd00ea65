/*
 * Renders SurveyView on its own over the launched MainActivity, driven by a view model from
 * AppComponentImpl with automatch checked. It then walks the mail survey: the question, the
 * feedback button that opens a browser intent, the thanks message, and closing it.
 */
package com.welnezo.afterleadpage.impl

import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.welnezo.AppLauncher
import com.welnezo.afterleadpage.api.AfterLeadPageType
import com.welnezo.afterleadpage.api.AutomatchStatus
import com.welnezo.afterleadpage.impl.ui.survey.SurveyView
import com.welnezo.application.AppComponentImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SurveyTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun stop() = AppLauncher.close()

    @Test
    fun aMailLeadWithAutomatchIsAskedAndYesOpensTheSurveyThenThanks() {
        val main = AppLauncher.launch()
        val viewModel = AppComponentImpl(ApplicationProvider.getApplicationContext()).afterLeadPageViewModel(AutomatchStatus.CHECKED)
        // Adding a ComposeView to the activity's content frame gives the empty compose rule a
        // composition to find.
        main.findViewById<ViewGroup>(android.R.id.content).addView(ComposeView(main).apply {
            setContent {
                // Collecting the state recomposes SurveyView on every change, which is how the
                // question gives way to the thanks message.
                val state by viewModel.state.collectAsState()
                SurveyView(viewModel, AfterLeadPageType.MAIL, state, viewModel::onSurveyAction)
            }
        })

        compose.onNodeWithText("How do you like similar offers by e-mail?").assertExists()
        compose.onNodeWithText("Give feedback").performClick()
        // The feedback tap starts a view intent, and its data is checked here.
        assertEquals("https://survey.example/automatch-on", shadowOf(main).nextStartedActivity.dataString)
        compose.onNodeWithText("How do you like similar offers by e-mail?").assertDoesNotExist()
        compose.onNodeWithText("Thank you for your feedback!").assertExists()
        compose.onNodeWithText("Close").performClick()
        // Close hides the thanks message as well.
        compose.onNodeWithText("Thank you for your feedback!").assertDoesNotExist()
    }
}
