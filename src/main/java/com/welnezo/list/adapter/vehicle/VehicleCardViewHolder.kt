/*
 * A RecyclerView holder whose row is a vertical LinearLayout holding a Compose card above a
 * comparison checkbox. bind hands the checkbox to the comparison handler and sets the card's
 * content. While composed, the card listens to the favourite state of its listing and reports
 * seen, favourite and click events to onEvent. onEvent turns these into a tracking event, a
 * favourite toggle, or an item-click command built from the current list state.
 */
package com.welnezo.list.adapter.vehicle

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import com.welnezo.core.tracking.EventDispatcher
import com.welnezo.core.tracking.gatagmanager.ScreenName
import com.welnezo.core.tracking.tagmanager.CommonCategory
import com.welnezo.core.tracking.tagmanager.PageId
import com.welnezo.core.tracking.tagmanager.TealiumEvent
import com.welnezo.core.ui.theme.As24BaseTheme
import com.welnezo.core.viewmodels.CommandProcessor
import com.welnezo.list.adapter.FavouriteStateRenderer
import com.welnezo.list.adapter.data.ResultListItem
import com.welnezo.list.data.ExecutorState
import com.welnezo.list.viewmodel.ResultListState
import com.welnezo.list.viewmodel.command.ResultListCommand
import com.welnezo.list.viewmodel.command.ResultListItemClickedCommand
import com.welnezo.vehiclecard.ui.VehicleCardEvent
import com.welnezo.vehiclecard.ui.cardSeenEffect
import com.welnezo.vehiclecard.ui.sections.CardFooterSectionView
import com.welnezo.vehiclecomparison.api.ui.VehicleComparisonCheckboxView
import com.welnezo.vehiclecomparison.impl.navigation.VehicleComparisonViewHandlerImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/** A vehicle card of the result list: title, price, footer, and the comparison checkbox below. */
class VehicleCardViewHolder(
    parent: ViewGroup,
    private val commandProcessor: CommandProcessor<ResultListCommand, ResultListState>,
    private val favouriteStateRenderer: FavouriteStateRenderer,
    private val comparisonViewHandler: VehicleComparisonViewHandlerImpl,
    private val dispatcher: EventDispatcher
) : RecyclerView.ViewHolder(LinearLayout(parent.context).apply { orientation = LinearLayout.VERTICAL }) {

    // Both child views are created once per holder and reused for every item bound to it.
    private val card = ComposeView(parent.context)
    private val checkbox = VehicleComparisonCheckboxView(parent.context)

    init {
        (itemView as LinearLayout).apply {
            // The root is created here, not inflated into a parent, so it needs RecyclerView
            // layout params: full width and wrapped height.
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(card)
            addView(checkbox)
        }
    }

    fun bind(item: ResultListItem.Vehicle) {
        // The handler sets the checkbox's visibility, listeners and checked state for this listing
        // on every bind.
        comparisonViewHandler.bind(checkbox, ScreenName.RESULT_LIST, item.listing.id)
        // setContent replaces the card's content. The keyed state and effects in VehicleCard
        // restart only when the listing id changes.
        card.setContent { As24BaseTheme { VehicleCard(item) { onEvent(item, it) } } }
    }

    private fun onEvent(item: ResultListItem.Vehicle, event: VehicleCardEvent) {
        when (event) {
            // The tracking event carries only this listing's id.
            VehicleCardEvent.OnCardSeen -> dispatcher.dispatch(
                TealiumEvent.Custom("listing_seen", PageId.RESULT_LIST, CommonCategory.All, setOf(item.listing.id))
            )
            VehicleCardEvent.OnFavouriteClicked -> favouriteStateRenderer.toggle(item.listing)
            // The Unconfined dispatcher starts the coroutine on the calling thread and keeps it
            // there until its first suspension.
            VehicleCardEvent.OnCardClicked -> GlobalScope.launch(Dispatchers.Unconfined) {
                commandProcessor.processStateful({ state ->
                    (state.executorState as? ExecutorState.Page)?.let {
                        ResultListItemClickedCommand(item, it.totalResults, state.fromScreen)
                    }
                }, ResultListItemClickedCommand::class.java)
            }
            else -> Unit
        }
    }

    @Composable
    private fun VehicleCard(item: ResultListItem.Vehicle, onEvent: (VehicleCardEvent) -> Unit) = with(item.listing) {
        // Starts as false for each new listing id and holds it until the first callback reports
        // the real state.
        val favourite = remember(id) { mutableStateOf(false) }
        // Keyed on the id, so a new listing or leaving composition runs onDispose, which calls the
        // returned remover, before a new listener is added.
        DisposableEffect(id) {
            val removeListener = favouriteStateRenderer.render(item.listing) { favourite.value = it }
            onDispose { removeListener() }
        }
        // The seen effect restarts only when the id changes.
        LaunchedEffect(id, block = cardSeenEffect(onEvent))
        Column(Modifier.clickable { onEvent(VehicleCardEvent.OnCardClicked) }.padding(16.dp)) {
            Text(title)
            // The price is shown without grouping, so 12500 appears as "€ 12500".
            Text("€ $price")
            CardFooterSectionView(
                sellerName = sellerName,
                sellerType = sellerType,
                sellerCity = sellerCity,
                sellerRegion = sellerRegion,
                isFavourite = favourite.value,
                isPrivate = isPrivate,
                isVerified = isVerified,
                onFavouriteClick = { onEvent(VehicleCardEvent.OnFavouriteClicked) },
                showFavourite = true
            )
        }
    }
}
