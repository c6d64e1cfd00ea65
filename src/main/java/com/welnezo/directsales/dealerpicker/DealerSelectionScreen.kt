/*
 * Renders one step of a wizard in which the user picks a dealer, using Jetpack Compose. The screen
 * is driven by a DealerSelectionContract.State passed in from outside, and every user action goes
 * back out through a callback. DealerSelectionScreen branches on that state. A Success state shows
 * a scrollable dealer list with radio selection and an appointment button. A ZipErrorState shows a
 * not-found message, an optional postal code input and a change-location button. Any other state
 * shows only a refresh icon. The only local state is the selected dealer index: the screen holds
 * it, DealersList updates it, and onSetUpAppointmentClick receives it.
 */
package com.welnezo.directsales.dealerpicker

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.welnezo.core.ui.theme.As24BaseTheme
import com.welnezo.core.ui.theme.as24Colors
import com.welnezo.core.ui.theme.dividerHeight
import com.welnezo.core.ui.theme.spacingL
import com.welnezo.core.ui.theme.spacingM
import com.welnezo.core.ui.theme.spacingS
import com.welnezo.core.ui.theme.spacingXL
import com.welnezo.core.ui.theme.spacingXS
import com.welnezo.core.ui.theme.spacingXXL
import com.welnezo.core.ui.theme.spacingXXS
import com.welnezo.core_compose.preview.AutoScoutDefaultPreview
import com.welnezo.directsales.R

/**
 * Apart from the selected index, this composable keeps no state of its own; each change has to
 * arrive as a new screenState. onSetUpAppointmentClick receives a position in the Success dealer
 * list, not a Dealer, so the receiver has to index the same list it supplied in the state.
 */
@Composable
fun DealerSelectionScreen(
    screenState: DealerSelectionContract.State,
    onBackClick: () -> Unit,
    onCancelClick: () -> Unit,
    onRefreshClick: () -> Unit,
    onSetUpAppointmentClick: (Int) -> Unit,
    onChangeLocationClick: () -> Unit,
    onApplyZipCodeClick: (String) -> Unit,
    onQueryChanged: (String) -> Unit,
    onSearchClick: (String) -> Unit
) {

    // rememberSaveable keeps the choice across configuration changes. It starts at 0, so the first
    // dealer is preselected, and starts there again when the dealer list changes.
    var selectedIndex by rememberSaveable((screenState as? DealerSelectionContract.State.Success)?.state?.dealers) { mutableStateOf(0) }

    As24BaseTheme {
        // The bottom bar and the body switch on the same state in two separate when blocks. A
        // state type with no branch here falls through to an empty bottom bar and to the refresh
        // icon in the body.
        Scaffold(
            bottomBar = {
                when (screenState) {
                    is DealerSelectionContract.State.Success -> Button(
                        onClick = { onSetUpAppointmentClick(selectedIndex) },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = spacingS(), vertical = spacingM())
                    ) {
                        Text(text = stringResource(id = R.string.direct_sales_dealer_appointment_label))
                    }
                    is DealerSelectionContract.State.ZipErrorState -> ChangeLocationButton(onChangeLocationClick)
                    else -> {}
                }
            }
        ) { paddingValues ->
            Column(modifier = Modifier.padding(paddingValues)) {
                TopAppBar(
                    title = {},
                    navigationIcon = {
                        IconButton(onClick = onBackClick) {
                            Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                        }
                    },
                    actions = {
                        IconButton(onClick = onCancelClick) {
                            Icon(imageVector = Icons.Filled.Close, contentDescription = null)
                        }
                    }
                )
                // Progress depends only on whether the state is Success. For example, Success
                // gives 0.5, while ZipErrorState or any other state gives 0.4.
                LinearProgressIndicator(
                    progress = evaluateWizardProgress(screenState),
                    modifier = Modifier.fillMaxWidth()
                )
                // For Success, a lambda that writes selectedIndex is passed down, so a tap in the
                // list updates the index held here. The bottom button then reads that new value
                // when clicked.
                when (screenState) {
                    is DealerSelectionContract.State.Success -> SuccessView(
                        screenState.state,
                        onChangeLocationClick,
                        { selectedIndex = it },
                        onQueryChanged,
                        selectedIndex,
                        onApplyZipCodeClick,
                        onSearchClick
                    )
                    is DealerSelectionContract.State.ZipErrorState -> ZipErrorView(
                        screenState,
                        onQueryChanged,
                        onApplyZipCodeClick,
                        onSearchClick
                    )
                    else -> IconButton(onClick = onRefreshClick) {
                        // This refresh icon has no label and no content description, and for these
                        // states the bottom bar renders nothing.
                        Icon(imageVector = Icons.Filled.Refresh, contentDescription = null)
                    }
                }
            }
        }
    }
}


@Composable
private fun SuccessView(
    state: DealerSelectionState,
    onChangeLocationClick: () -> Unit,
    onDealerSelected: (Int) -> Unit,
    onQueryChanged: (String) -> Unit,
    selectedIndex: Int,
    onApplyZipCodeClick: (String) -> Unit,
    onSearchClick: (String) -> Unit
) {
    // Arguments are passed by position, and ActiveScreenView declares its parameters in this same
    // order. Reordering either signature without the other could silently swap callbacks of the
    // same type, such as onQueryChanged and onApplyZipCodeClick.
    ActiveScreenView(state, onChangeLocationClick, onDealerSelected, onQueryChanged, selectedIndex, onApplyZipCodeClick, onSearchClick)
}

@Composable
private fun ZipErrorView(
    state: DealerSelectionContract.State.ZipErrorState,
    onQueryChanged: (String) -> Unit,
    onApplyZipCodeClick: (String) -> Unit,
    onSearchClick: (String) -> Unit
) {
    // Unlike ActiveScreenView, this column has no vertical scroll and no dealer list, and it has
    // no inline location picker; for this state the change-location action sits in the bottom bar.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        state.zipCode.ZipCodeHeading()
        ZipCodeScreenDescription()

        // The input appears only when the state marks zip input as active. It is seeded with the
        // same zip code that the heading reports as not found.
        if (state.isZipInputActive) ZipCodeInput(
            state.isZipCodeSuggestionEnabled,
            onQueryChanged,
            onApplyZipCodeClick,
            state.zipCodeSuggestions,
            onSearchClick,
            state.zipCode
        )
    }
}

@Composable
private fun ZipCodeScreenDescription() {
    Text(
        modifier = Modifier
            .padding(start = spacingL(), top = spacingXXL(), end = spacingL()),
        text = stringResource(id = R.string.direct_sales_dealer_dealer_not_found_hint),
        style = MaterialTheme.typography.body1,
        color = MaterialTheme.colors.onSurface
    )
}

@Composable
private fun ActiveScreenView(
    state: DealerSelectionState,
    onChangeLocationClick: () -> Unit,
    onDealerSelected: (Int) -> Unit,
    onQueryChanged: (String) -> Unit,
    selectedIndex: Int,
    onApplyZipCodeClick: (String) -> Unit,
    onSearchClick: (String) -> Unit
) {
    val scrollState = rememberScrollState()
    // The whole content scrolls as one column, so the dealer list below has no scrolling of its
    // own and grows with its number of items.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background)
            .verticalScroll(scrollState)
            .fillMaxSize()
            .padding(vertical = spacingL()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Heading()
        ScreenDescription(state.currentPostCode)
        // Exactly one of the postal code input and the location link is shown. The input is seeded
        // with currentPostCode, the same value the description above displays.
        if (state.isZipInputActive) ZipCodeInput(
            suggestionEnabled = state.isZipCodeSuggestionEnabled,
            onQueryChanged = onQueryChanged,
            onApplyZipCodeClick = onApplyZipCodeClick,
            suggestions = state.zipCodeSuggestions,
            onSearchClick = onSearchClick,
            query = state.currentPostCode
        ) else LocationPicker(onChangeLocationClick)
        DealersList(
            dealers = state.dealers,
            onDealerSelected = onDealerSelected,
            selectedIndex = selectedIndex
        )
    }
}


@Composable
private fun String.ZipCodeHeading() {
    // Declared as an extension on String so that the receiver, the zip code, becomes the format
    // argument of the not-found heading.
    Text(
        modifier = Modifier
            .padding(start = spacingL(), top = spacingXL(), end = spacingL()),
        text = stringResource(id = R.string.direct_sales_dealer_dealer_not_found_text, this),
        style = MaterialTheme.typography.h1,
        color = MaterialTheme.colors.onSurface
    )
}

@Composable
private fun ZipCodeInput(
    suggestionEnabled: Boolean,
    onQueryChanged: (String) -> Unit,
    onApplyZipCodeClick: (String) -> Unit,
    suggestions: List<String>,
    onSearchClick: (String) -> Unit,
    query: String
) {

    // With suggestions enabled, the query, apply and search callbacks all go to the suggestion
    // view, which gets its own test tag. Otherwise the plain field receives only onQueryChanged
    // and a padding, so no apply or search callback reaches it from here.
    if (suggestionEnabled) ZipCodeSuggestionView(
        onApplyZipCodeClick = onApplyZipCodeClick,
        suggestions = suggestions,
        onSearchClick = onSearchClick,
        onQueryChanged = onQueryChanged,
        query = query,
        testTag = "DEALER_SELECTION_POSTAL_CODE_SUGGESTION"
    ) else ZipCodeInputField(
        onQueryChanged = onQueryChanged,
        modifier = Modifier.padding(all = spacingL())
    )
}

@Composable
private fun Heading() {
    val headingText = stringResource(id = R.string.direct_sales_dealer_title)
    Text(
        modifier = Modifier
            .padding(start = spacingL(), top = spacingXL(), end = spacingL())
            .testTag("DEALER_SELECTION_TITLE_TEXT"),
        text = headingText,
        style = MaterialTheme.typography.h1,
        color = MaterialTheme.colors.onSurface
    )
}


@Composable
fun DealersList(
    dealers: List<Dealer>,
    onDealerSelected: (Int) -> Unit,
    selectedIndex: Int
) {
    // The outer column centres its content horizontally, while the inner column keeps the rows
    // start-aligned and adds bottom space after the last divider.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .padding(horizontal = spacingXS(), vertical = spacingXL())
            .testTag("DEALER_SELECTION_DEALERS_LIST"),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Column(
            modifier = Modifier
                .padding(bottom = spacingXXL()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Each dealer yields a selectable row followed by a divider, including after the last
            // dealer. A row counts as selected when its index equals selectedIndex. A click only
            // reports the index upward, so the highlight moves only once the caller passes back a
            // new selectedIndex.
            dealers.forEachIndexed { index, dealer ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .selectable(
                            selected = (index == selectedIndex),
                            onClick = { onDealerSelected(index) },
                        )
                        .padding(vertical = spacingS())
                        .testTag("DEALER_SELECTION_DEALERS_LIST_ITEM"),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Every row reads dealers[selectedIndex], so selectedIndex must lie within the
                    // list whenever the list has items. With an empty list no row is built and the
                    // index is never read. The radio button and the row report the same index on
                    // click.
                    DealerListView(dealer, dealers[selectedIndex]) {
                        onDealerSelected(index)
                    }
                }
                Row(
                    modifier = Modifier
                        .padding(horizontal = spacingL()),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Divider(
                        color = MaterialTheme.as24Colors.divider,
                        thickness = dividerHeight()
                    )
                }
            }
        }
    }
}

@Composable
private fun DealerListView(dealer: Dealer, selectedDealer: Dealer, onClick: () -> Unit) {
    // The radio button is selected when this dealer equals the selected dealer under Dealer's
    // equals, not by position. The row's selectable state, by contrast, compares indices.
    RadioButton(
        selected = (dealer == selectedDealer), onClick = onClick,
        colors = RadioButtonDefaults.colors(
            selectedColor = MaterialTheme.colors.onSurface,
            unselectedColor = MaterialTheme.as24Colors.radioButton
        )
    )
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The dealer's title is the first line of each entry, above the distance and appointment
        // rows.
        Text(
            text = dealer.title,
            style = MaterialTheme.typography.h3,
            color = MaterialTheme.colors.onSurface
        )
        DistanceView(dealer)
        AppointmentView(dealer)
    }
}


@Composable
private fun ChangeLocationButton(onClick: () -> Unit) {
    val shape = MaterialTheme.shapes.small
    // textButtonColors is used with explicit primary background and onPrimary content, so this
    // filled button takes the primary colour scheme and the small theme shape.
    val colors = ButtonDefaults.textButtonColors(
        backgroundColor = MaterialTheme.colors.primary,
        contentColor = MaterialTheme.colors.onPrimary
    )
    Button(
        onClick = { onClick() },
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = spacingS(), vertical = spacingM()),
        shape = shape,
        colors = colors
    ) {
        Text(text = stringResource(id = R.string.direct_sales_dealer_location_button))
    }
}

@Composable
fun DistanceView(dealer: Dealer) {
    Row(
        modifier = Modifier
            .padding(vertical = spacingS()),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_ds_dealer_car),
            contentDescription = "Car icon",
            modifier = Modifier
                .wrapContentSize()
                .padding(end = spacingS()),
        )

        // The label and the distance are joined by a tilde. For example, a distance of "19,8 km"
        // renders as the label followed by " ~ 19,8 km". The distance is shown as the dealer's own
        // string, with no formatting here.
        Text(
            text = "${
                stringResource(id = R.string.direct_sales_dealer_distance_label)
            } ~ ${dealer.distance}",
            style = MaterialTheme.typography.caption,
            color = MaterialTheme.colors.onSurface
        )
    }
}

@Composable
fun AppointmentView(dealer: Dealer) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_ds_delear_appointment),
            contentDescription = "Calendar icon",
            modifier = Modifier
                .wrapContentSize()
                .padding(end = spacingS()),
        )
        // This reuses the string resource of the bottom appointment button as its label, followed
        // by a space and the dealer's appointment text. For example, "Mon 4 Apr, 11:00" appears
        // after the label unchanged.
        Text(
            text = "${
                stringResource(id = R.string.direct_sales_dealer_appointment_label)
            } ${dealer.appointment}",
            style = MaterialTheme.typography.caption,
            color = MaterialTheme.colors.onSurface,
            modifier = Modifier.padding(start = spacingXXS())
        )
    }
}

/**
 * Renders a Success state with four sample dealers for the design-time preview. All callbacks do
 * nothing, and because selectedIndex starts at 0, the first dealer appears selected.
 */
@AutoScoutDefaultPreview
@Composable
private fun DealerSelectionPreview() {
    val dealer = Dealer(
        "1111",
        "Example Street 1, Sampletown",
        "19,8 km",
        "Mon 4 Apr, 11:00",
        emptyList()
    )
    val dealer1 = Dealer(
        "2222",
        "Sample Road 2, Testville",
        "27,1 km",
        "Mon 4 Apr, 12:00",
        emptyList()
    )
    val dealer2 = Dealer(
        "3333",
        "Demo Lane 3, Exampleton",
        "28,9 km",
        "Mon 4 Apr, 13:00",
        emptyList()
    )
    val dealer3 = Dealer(
        "4444",
        "Placeholder Way 4, Mocktown",
        "28,9 km",
        "Mon 4 Apr, 14:00",
        emptyList()
    )

    DealerSelectionScreen(
        screenState = DealerSelectionContract.State.Success(
            DealerSelectionState(
                false,
                "84048",
                listOf(dealer, dealer1, dealer2, dealer3),
                false,
                emptyList()
            )
        ),
        onBackClick = {},
        onCancelClick = {},
        onRefreshClick = {},
        onSetUpAppointmentClick = {},
        onChangeLocationClick = {},
        onApplyZipCodeClick = {},
        onQueryChanged = {},
        onSearchClick = {}
    )
}

/**
 * The whole row, icon and text together, is clickable and calls onMyLocationClick.
 * ActiveScreenView wires that to onChangeLocationClick whenever zip input is not active.
 */
@Composable
private fun LocationPicker(onMyLocationClick: () -> Unit) =
    Row(
        modifier = Modifier
            .padding(start = spacingL(), top = spacingM(), end = spacingL())
            .clickable(onClick = onMyLocationClick),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_ds_location_peaker),
            contentDescription = "Change the location",
            modifier = Modifier.wrapContentSize()
        )
        // This uses the same string resource as ChangeLocationButton, so the inline link and the
        // ZipErrorState bottom button share one label.
        val headingText = stringResource(id = R.string.direct_sales_dealer_location_button)
        Text(
            modifier = Modifier
                .padding(horizontal = spacingM(), vertical = spacingS())
                .testTag("DEALER_SELECTION_LOCATION_PICKER"),
            text = headingText,
            style = MaterialTheme.typography.h3,
            color = MaterialTheme.colors.secondary
        )
    }


@Composable
private fun ScreenDescription(currentPostCode: String) {
    // The current post code is the format argument of the description string, so the text names
    // the code that the listed dealers belong to.
    Text(
        modifier = Modifier
            .padding(start = spacingL(), top = spacingL(), end = spacingL())
            .testTag("DEALER_SELECTION_DESCRIPTION_TEXT"),
        text = stringResource(id = R.string.direct_sales_dealer_description, currentPostCode),
        style = MaterialTheme.typography.body2,
        color = MaterialTheme.colors.onSurface
    )
}

/**
 * Marked composable although it reads no composition state. It maps the state to a fixed fraction
 * of the wizard, so the bar shows a static position rather than an animated loading indicator.
 */
@Composable
private fun evaluateWizardProgress(state: DealerSelectionContract.State): Float =
    if (state is DealerSelectionContract.State.Success) 0.5f else 0.4f
