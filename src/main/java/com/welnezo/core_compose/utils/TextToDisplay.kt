package com.welnezo.core_compose.utils

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/** The text itself, else the text of [textRes], else null. */
@Composable
fun String?.textToDisplay(@StringRes textRes: Int?): String? = this ?: textRes?.let { stringResource(id = it) }

/** The text itself, else the text of [textRes], else null. */
@Composable
@JvmName("textOrResToDisplay")
fun textToDisplay(text: String?, @StringRes textRes: Int?): String? = text.textToDisplay(textRes)
