/*
 * Binds PageDependent to a FeedbackListBuilder over the feedback preferences; because it is
 * unscoped, each injection gets a new builder.
 */
package com.welnezo.list

import com.welnezo.core.ui.feedback.list_feedback.FeedbackPreferences
import com.welnezo.list.adapter.feedback.FeedbackListBuilder
import com.welnezo.list.viewmodel.PageDependent
import dagger.Module
import dagger.Provides

/** The parts that add cards to each page of the result list. */
@Module
class DependentModule {
    @Provides
    fun provideFeedbackListBuilder(feedbackPreferences: FeedbackPreferences): PageDependent =
        FeedbackListBuilder(feedbackPreferences)
}
