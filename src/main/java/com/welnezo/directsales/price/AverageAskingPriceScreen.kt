/*
 * Draws one step of a multi-step flow from a State value passed in by the caller. The top bar is
 * always shown, and its progress value depends on the state. Only when the state is Success does
 * the screen add a scrollable body (title, price, explanation list, benefits) and a bottom
 * continue button. That button passes the Success vehicle details to the caller's callback. The
 * screen keeps no state of its own apart from the scroll position, and every helper reads string
 * resources, so each one must run inside composition.
 */
package com.welnezo.directsales.price

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp

import com.welnezo.core.compose.util.DefaultButtonNoElevation
import com.welnezo.core.ui.theme.As24BaseTheme
import com.welnezo.core.ui.theme.priceTextFontSize
import com.welnezo.core.ui.theme.spacingL
import com.welnezo.core.ui.theme.spacingXXL
import com.welnezo.core_compose.preview.AutoScoutDefaultPreview
import com.welnezo.directsales.R
import com.welnezo.directsales.common.DirectSalesTopAppBar
import com.welnezo.directsales.common.ListItemWithIcon
import com.welnezo.directsales.ui.model.Benefit

/**
 * Stateless entry point: all navigation is handed back through the three callbacks, and `item`
 * alone decides what appears.
 */
@Composable
fun AverageAskingPriceScreen(
    item: AverageAskingPriceContract.State,
    onBackClick: () -> Unit,
    onCancelClick: () -> Unit,
    onChooseDealershipClick: (VehicleDetailsModel) -> Unit
) {
    As24BaseTheme {
        Scaffold(
            bottomBar = {
                if (item is AverageAskingPriceContract.State.Success) {
                    // Shown only for Success, so `item.vehicleDetails` in the click lambda is
                    // smart-cast and safe to read. Any other state gets no bottom bar at all.
                    DefaultButtonNoElevation(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = spacingL(),
                                top = spacingXXL(),
                                end = spacingL(),
                                bottom = 0.dp
                            )
                            .semantics { testTag = "AVERAGE_ASKING_PRICE_CONTINUE_BUTTON" },
                        text = stringResource(R.string.general_continue),
                        MaterialTheme.colors.primary,
                        MaterialTheme.colors.onPrimary,
                        onActionClick = { onChooseDealershipClick(item.vehicleDetails) }
                    )
                }
            },
        ) { innerPadding ->
            Box(
                modifier = Modifier.padding(innerPadding)
            ) {
                // The top bar sits outside the scrolling column, so it stays fixed while the
                // content below it scrolls.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                ) {
                    // Progress comes from evaluateWizardProgress, so the bar moves forward once
                    // the state turns Success.
                    DirectSalesTopAppBar(
                        onBackClick,
                        onCancelClick,
                        progress = evaluateWizardProgress(item)
                    )
                    // The same Success check as the bottom bar. Any other state leaves only the
                    // top bar visible.
                    if (item is AverageAskingPriceContract.State.Success) {
                        // The scroll state is remembered inside this branch, so it is only created
                        // while the state is Success.
                        val scrollState = rememberScrollState()
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(spacingL())
                                .verticalScroll(scrollState)
                        ) {
                            // The order of these calls sets the order on screen: title, price,
                            // explanations, then the benefits heading and list.
                            Heading()
                            Price(item)
                            PriceExplanationList(item)
                            BenefitsHeading()
                            BenefitList()
                        }
                    }
                }
            }
        }
    }
}

/**
 * Preview of the Success layout, using placeholder vehicle details and a preformatted price
 * string.
 */
@AutoScoutDefaultPreview
@Composable
private fun AverageAskingPriceScreenPreview() {
    AverageAskingPriceScreen(
        item = AverageAskingPriceContract.State.Success(
            estimatedPrice = "55.700",
            vehicleDetails = VehicleDetailsModel(
                zipCode = "postcode",
                make = "make",
                makeModelId = "makeId",
                milage = "mileage",
                firstRegistration = "firstRegistrationYear"
            )
        ),
        onBackClick = {},
        onCancelClick = {},
        onChooseDealershipClick = {}
    )
}

@Composable
private fun BenefitList() {
    Column {
        // Each tag gets the zero-based index as a suffix, so the second benefit's title is tagged
        // "AVERAGE_ASKING_BENEFIT_TITLE1".
        setupBenefitTextList().forEachIndexed { index, textBlock ->
            BenefitWidget(
                textBlock = textBlock,
                titleTag = "AVERAGE_ASKING_BENEFIT_TITLE$index",
                descriptionTag = "AVERAGE_ASKING_BENEFIT_DESCRIPTION$index"
            )
        }
    }
}

@Composable
private fun BenefitsHeading() {
    Text(
        text = stringResource(R.string.directsale_avg_price_benefits_heading),
        modifier = Modifier
            .padding(
                start = 0.dp,
                end = 0.dp,
                top = spacingL(),
                bottom = spacingL()
            )
            .testTag("AVERAGE_ASKING_BENEFITS_HEADING"),
        color = MaterialTheme.colors.onSurface,
        style = MaterialTheme.typography.h2
    )
}

/**
 * Top padding is spacingXXL, larger than the other texts use, which separates the title from the
 * top bar.
 */
@Composable
private fun Heading() {
    Text(
        text = stringResource(R.string.directsale_avg_price_title),
        modifier = Modifier
            .padding(
                start = 0.dp,
                end = 0.dp,
                top = spacingXXL(),
                bottom = spacingL()
            )
            .testTag("AVERAGE_ASKING_PRICE_TITLE_TEXT"),
        color = MaterialTheme.colors.onSurface,
        style = MaterialTheme.typography.h1
    )
}

/**
 * The price string is shown exactly as given, followed by a space and the currency label string.
 * The preview value "55.700" therefore shows as "55.700" plus the label.
 */
@Composable
private fun Price(success: AverageAskingPriceContract.State.Success) {
    Text(
        text = success.estimatedPrice + " " + stringResource(R.string.general_currency_euro_label),
        modifier = Modifier
            .padding(
                start = 0.dp,
                end = 0.dp,
                top = spacingL(),
                bottom = spacingL()
            )
            .testTag("AVERAGE_ASKING_PRICE_PRICE_TEXT"),
        color = MaterialTheme.colors.onSurface,
        fontSize = priceTextFontSize(),
        style = MaterialTheme.typography.h1
    )
}

@Composable
private fun PriceExplanationList(success: AverageAskingPriceContract.State.Success) {
    Column {
        // Gives each explanation line an indexed test tag; for example, the first is
        // "AVERAGE_ASKING_PRICE_PRICE_EXPLANATION0".
        setupExplanationTextList(success).forEachIndexed { index, textBlock ->
            ListItemWithIcon(
                iconResId = R.drawable.ic_arrow_right,
                iconContentDescription = "Arrow Right",
                text = textBlock,
                testTag = "AVERAGE_ASKING_PRICE_PRICE_EXPLANATION$index"
            )
        }
    }
}

/**
 * Returns 0.40f for Success and 0.28f for any other state; for example, a non-Success state gives
 * the top bar 0.28f.
 */
@Composable
private fun evaluateWizardProgress(state: AverageAskingPriceContract.State): Float {
    var wizardProgress = 0.28f
    if (state is AverageAskingPriceContract.State.Success) {
        wizardProgress = 0.40f
    }
    return wizardProgress
}

/**
 * Returns a fixed list of three heading/description pairs. It is composable only because
 * stringResource needs a composition.
 */
@Composable
private fun setupBenefitTextList(): List<Benefit> {
    return listOf(
        Benefit(
            heading = stringResource(R.string.directsale_avg_price_benefit_one_title),
            description = stringResource(R.string.directsale_avg_price_benefit_one_desc)
        ),
        Benefit(
            heading = stringResource(R.string.directsale_avg_price_benefit_two_title),
            description = stringResource(R.string.directsale_avg_price_benefit_two_desc)
        ),
        Benefit(
            heading = stringResource(R.string.directsale_avg_price_benefit_three_title),
            description = stringResource(R.string.directsale_avg_price_benefit_three_desc)
        )
    )
}

/**
 * Only the first explanation is formatted with an argument, the vehicle make from the Success
 * details. The other two are plain strings.
 */
@Composable
private fun setupExplanationTextList(success: AverageAskingPriceContract.State.Success): List<String> {
    return listOf(
        stringResource(R.string.directsale_avg_price_explanation_one, success.vehicleDetails.make),
        stringResource(R.string.directsale_avg_price_explanation_two),
        stringResource(R.string.directsale_avg_price_explanation_three)
    )
}
