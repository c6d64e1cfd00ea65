/*
 * Feeds a RecyclerView with the rows of the result list. Each DisplayableItem maps to one of four
 * view types, and that type decides which holder is created. submit replaces the whole list, and
 * every bind or recycle reads items by position, so holders always see the list submitted last.
 * Holders get the view model as their command processor, plus the shared favourite, comparison and
 * tracking helpers that Factory hands in.
 */
package com.welnezo.list.adapter

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.welnezo.core.tracking.EventDispatcher
import com.welnezo.core.ui.feedback.list_feedback.recyclerdelegatesadapter.FeedbackModel
import com.welnezo.corepresenter.recyclerview.DisplayableItem
import com.welnezo.list.adapter.data.ResultListItem
import com.welnezo.list.adapter.feedback.ResultListFeedbackViewHolder
import com.welnezo.list.adapter.topspot.TopspotListItemView
import com.welnezo.list.adapter.vehicle.VehicleCardViewHolder
import com.welnezo.list.as24experts.adapter.As24ExpertsViewHolder
import com.welnezo.list.viewmodel.ResultListViewModel
import com.welnezo.vehiclecomparison.impl.navigation.VehicleComparisonViewHandlerImpl
import javax.inject.Inject

/** The rows of the result list: top-spot rows, vehicle cards, the feedback and AS24 Experts cards. */
class ResultListAdapter(
    private val viewModel: ResultListViewModel,
    private val topspotDependencies: TopspotListItemView.Dependencies,
    private val favouriteStateRenderer: FavouriteStateRenderer,
    private val comparisonViewHandler: VehicleComparisonViewHandlerImpl,
    private val dispatcher: EventDispatcher
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Injection supplies the shared helpers, and the view model, known only when the screen is
     * built, is passed to create. Each call builds a new adapter around the same helpers.
     */
    class Factory @Inject constructor(
        private val topspotDependencies: TopspotListItemView.Dependencies,
        private val favouriteStateRenderer: FavouriteStateRenderer,
        private val comparisonViewHandler: VehicleComparisonViewHandlerImpl,
        private val dispatcher: EventDispatcher
    ) {
        fun create(viewModel: ResultListViewModel) =
            ResultListAdapter(viewModel, topspotDependencies, favouriteStateRenderer, comparisonViewHandler, dispatcher)
    }

    private class TopspotViewHolder(val view: TopspotListItemView) : RecyclerView.ViewHolder(view)

    /**
     * submit swaps this whole list instead of changing it. It starts empty, so no rows show until
     * the first submit.
     */
    private var items: List<DisplayableItem> = emptyList()

    fun submit(content: List<DisplayableItem>) {
        items = content
        /**
         * Rebinds every visible row, because no diff is computed between the old list and the new
         * one.
         */
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * Any item that is not a listing row or a FeedbackModel falls through to EXPERTS, so it is
     * given the experts card holder.
     */
    override fun getItemViewType(position: Int) = when (items[position]) {
        is ResultListItem.Topspot -> TOPSPOT
        is ResultListItem.Vehicle -> VEHICLE
        is FeedbackModel -> FEEDBACK
        else -> EXPERTS
    }

    /**
     * viewType is the value getItemViewType returned. The topspot view gets its dependencies once,
     * here at creation, and its listing later in onBindViewHolder. Its layout params are set in
     * code because the view is built directly and not inflated into parent.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        TOPSPOT -> TopspotViewHolder(TopspotListItemView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            bind(topspotDependencies, viewModel)
        })
        VEHICLE -> VehicleCardViewHolder(parent, viewModel, favouriteStateRenderer, comparisonViewHandler, dispatcher)
        FEEDBACK -> ResultListFeedbackViewHolder(parent, viewModel)
        else -> As24ExpertsViewHolder(ComposeView(parent.context), viewModel)
    }

    /**
     * Dispatches on the holder class, not the view type. Each cast relies on getItemViewType
     * having paired that holder class with the matching item type at this position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TopspotViewHolder -> holder.view.setResultListItem(items[position] as ResultListItem.Topspot)
            is VehicleCardViewHolder -> holder.bind(items[position] as ResultListItem.Vehicle)
            is ResultListFeedbackViewHolder -> holder.bind()
            is As24ExpertsViewHolder -> holder.bind(items[position])
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // bindingAdapterPosition is RecyclerView.NO_POSITION (-1) once the holder is no longer
        // tied to an item, and the guard skips the topspot cleanup in that case.
        val position = holder.bindingAdapterPosition
        // Only topspot rows get a recycle step here. Other holders are left as they are.
        if (holder is TopspotViewHolder && position >= 0) holder.view.onViewRecycled(items[position] as ResultListItem)
    }

    /**
     * View-type ids. They are both produced and read inside this class, so only their being
     * distinct matters.
     */
    private companion object {
        const val TOPSPOT = 0
        const val VEHICLE = 1
        const val FEEDBACK = 2
        const val EXPERTS = 3
    }
}
