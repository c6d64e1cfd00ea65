/*
 * Draws a pill-shaped green badge with a truck icon followed by the delivery label, plus light and
 * dark previews that render it inside the base theme.
 */
package com.welnezo.core.detailpage.delivery_badge

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.welnezo.core.R
import com.welnezo.core.ui.theme.As24BaseTheme
import com.welnezo.core.ui.theme.as24Colors
import com.welnezo.core.ui.theme.spacingM
import com.welnezo.core.ui.theme.spacingS
import com.welnezo.core.ui.theme.spacingXS

/**
 * Takes no parameters: the icon, label and colours are fixed, so callers only place it.
 */
@Composable
public fun DeliveryBadgeView() {
    // Clipping comes before background so the fill takes the rounded shape, and padding comes
    // after so the padded area is also green; 50 is a percentage, giving fully round ends at any
    // height.
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(50))
            .background(MaterialTheme.as24Colors.badgeGreenBackground)
            .padding(horizontal = spacingM(), vertical = spacingS()),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Shares the content colour with the text so both read as one unit.
        Icon(
            painter = painterResource(R.drawable.ic_truck_moving),
            contentDescription = "Deliverable",
            modifier = Modifier.size(16.dp),
            tint = MaterialTheme.as24Colors.badgeGreenContent,
        )
        // Keeps a small gap between icon and label.
        Spacer(modifier = Modifier.width(spacingXS()))
        Text(
            text = stringResource(R.string.delivery_badge_label),
            color = MaterialTheme.as24Colors.badgeGreenContent,
            style = MaterialTheme.typography.caption,
        )
    }
}

/**
 * The second preview sets night mode, showing the badge with dark-mode resources.
 */
@Preview(name = "light", showBackground = true)
@Preview(name = "dark", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun PreviewDeliveryBadge() {
    As24BaseTheme {
        DeliveryBadgeView()
    }
}
