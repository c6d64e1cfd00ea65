/*
 * Shows the survey result's negative button label as bold text in the link colour and link text
 * style, all taken from resources and the core theme.
 */
package com.welnezo.afterleadpage.impl.ui.survey

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight

import com.welnezo.afterleadpage.impl.R
import com.welnezo.core.ui.theme.linkTextStyleNormal

internal object SurveyResultNegativeButtonLambda {

    /**
     * Because invoke extends RowScope, it can only be called where a row receiver is in scope,
     * such as a button's content.
     */
    @Composable
    operator fun RowScope.invoke() {
        Text(
            text = stringResource(R.string.alp_automatch_result_negative_button_text),
            color = colorResource(R.color.linkColor),
            fontWeight = FontWeight.Bold,
            style = linkTextStyleNormal
        )
    }
}
