/*
 * Carries the feedback choice; isPositive true picks OnFeedbackAction's positive branch.
 */
package com.welnezo.list.viewmodel.command

data class OnFeedbackCommand(val isPositive: Boolean) : ResultListCommand()
