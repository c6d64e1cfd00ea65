/*
 * Renders one topspot entry in the result list by inflating a fixed layout and splitting it among
 * eight section containers, each responsible for one part of the item. The host must call bind
 * once to hand the containers their collaborators and the shared command processor. It then calls
 * setResultListItem to push an item into every section. Tapping the item's container turns the
 * current list state into a click command. The click handler reads both the command processor and
 * the item, so both calls must happen before the first tap.
 */
package com.welnezo.list.adapter.topspot

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.welnezo.core.config.features.DualPricingExceptionFeature
import com.welnezo.core.config.features.NationalListingFeature
import com.welnezo.core.config.features.WltpFeature
import com.welnezo.core.priceauthority.view.PriceAuthorityConfigProvider
import com.welnezo.core.ui.views.vehicle.ListingPropertyItemBuilder
import com.welnezo.core.viewmodels.CommandProcessor
import com.welnezo.list.R
import com.welnezo.list.adapter.FavouriteStateRenderer
import com.welnezo.list.adapter.data.ResultListItem
import com.welnezo.list.adapter.vehicle.NationalListingContainer
import com.welnezo.list.adapter.vehicle.ResultListActionItemsContainer
import com.welnezo.list.adapter.vehicle.ResultListFinanceButtonsContainer
import com.welnezo.list.adapter.vehicle.ResultListGalleryContainer
import com.welnezo.list.adapter.vehicle.ResultListItemDealerInfoContainer
import com.welnezo.list.adapter.vehicle.ResultListItemDetailsContainer
import com.welnezo.list.adapter.vehicle.ResultListItemHeaderContainer
import com.welnezo.list.adapter.vehicle.ResultListItemPriceAuthorityContainer
import com.welnezo.list.data.ExecutorState
import com.welnezo.list.finance.ResultListDynamicWidgetRenderer
import com.welnezo.list.translations.Translations
import com.welnezo.list.viewmodel.ResultListState
import com.welnezo.list.viewmodel.command.ResultListCommand
import com.welnezo.list.viewmodel.command.ResultListItemClickedCommand
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class TopspotListItemView constructor(context: Context, attributeSet: AttributeSet? = null) : FrameLayout(context, attributeSet) {

    data class Dependencies @Inject constructor(
        val priceAuthorityConfigProvider: PriceAuthorityConfigProvider,
        val favouriteStateRenderer: FavouriteStateRenderer,
        val financeRenderer: ResultListDynamicWidgetRenderer,
        val translations: Translations,
        val nationalListingFeature: NationalListingFeature,
        val listingPropertyItemBuilder: ListingPropertyItemBuilder,
        val wltpFeature: WltpFeature,
        val dualPricingExceptionFeature: DualPricingExceptionFeature
    )

    private val containerLayout: ConstraintLayout
    private val galleryContainer: ResultListGalleryContainer
    private val headerContainer: ResultListItemHeaderContainer
    private val priceAuthorityContainer: ResultListItemPriceAuthorityContainer
    private val actionItemsContainer: ResultListActionItemsContainer
    private val financeButtonsContainer: ResultListFinanceButtonsContainer
    private val detailsContainer: ResultListItemDetailsContainer
    private val dealerInfoContainer: ResultListItemDealerInfoContainer
    private val nationalListingContainer: NationalListingContainer
    /**
     * Assigned only in bind; a tap before bind throws UninitializedPropertyAccessException when
     * the click coroutine reads it.
     */
    private lateinit var commandProcessor: CommandProcessor<ResultListCommand, ResultListState>
    /**
     * Assigned only in setResultListItem and read by the click handler to build the click command.
     */
    private lateinit var resultListItem: ResultListItem

    init {
        // Inflating with this as root attaches the layout's children to this FrameLayout and
        // returns this, so each findViewById below searches the inflated children.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.topspot_result_list_item, this)
        containerLayout = view.findViewById(R.id.result_list_item_container)
        galleryContainer = ResultListGalleryContainer(view)
        headerContainer = ResultListItemHeaderContainer(view)
        // Unlike the other containers, this one receives only the price label view rather than the
        // whole inflated root.
        priceAuthorityContainer = ResultListItemPriceAuthorityContainer(view.findViewById(R.id.price_authority_price_label))
        actionItemsContainer = ResultListActionItemsContainer(view)
        financeButtonsContainer = ResultListFinanceButtonsContainer(view)
        detailsContainer = ResultListItemDetailsContainer(view)
        dealerInfoContainer = ResultListItemDealerInfoContainer(view)
        nationalListingContainer = NationalListingContainer(view)

        containerLayout.setOnClickListener {
            // The Unconfined dispatcher runs the coroutine on the click thread up to its first
            // suspension point; GlobalScope means the job is not cancelled when this view
            // detaches.
            GlobalScope.launch(Dispatchers.Unconfined) {
                // The lambda maps the current list state to a command, or to null so that no
                // command is produced.
                commandProcessor.processStateful({ state ->
                    // Only handle the click once a result page is loaded
                    val executorState = state.executorState
                    // For example, if executorState is any variant other than Page, such as while
                    // a search is still running, the tap yields null; once a Page is loaded, its
                    // totalResults and the state's fromScreen go into the command.
                    if (executorState !is ExecutorState.Page)
                        null
                    else
                        ResultListItemClickedCommand(
                            resultListItem,
                            executorState.totalResults,
                            state.fromScreen
                        )
                }, ResultListItemClickedCommand::class.java)
            }
        }
    }

    /**
     * Stores the processor for the click handler and wires each container; gallery, header, action
     * items and finance buttons all share the same processor instance.
     */
    fun bind(dependencies: Dependencies, commandProcessor: CommandProcessor<ResultListCommand, ResultListState>) {
        this.commandProcessor = commandProcessor
        with(dependencies) {
            galleryContainer.bind(commandProcessor, translations)
            headerContainer.bind(commandProcessor, dualPricingExceptionFeature)
            priceAuthorityContainer.bind(priceAuthorityConfigProvider)
            actionItemsContainer.bind(favouriteStateRenderer, commandProcessor)
            financeButtonsContainer.bind(financeRenderer, commandProcessor)
            dealerInfoContainer.bind(translations)
            nationalListingContainer.bind(nationalListingFeature)
            detailsContainer.bind(listingPropertyItemBuilder, wltpFeature)
        }
    }

    /**
     * Only the action items container is told about recycling; the other sections are overwritten
     * by the next setResultListItem.
     */
    fun onViewRecycled(item: ResultListItem) {
        actionItemsContainer.onViewRecycled(item)
    }

    /**
     * Keeps the item for later clicks, then gives the same Topspot item to all eight containers.
     */
    fun setResultListItem(item: ResultListItem.Topspot) {
        resultListItem = item
        galleryContainer.setItem(item)
        detailsContainer.setItem(item)
        headerContainer.setItem(item)
        priceAuthorityContainer.setItem(item)
        actionItemsContainer.setItem(item)
        financeButtonsContainer.setItem(item)
        dealerInfoContainer.setItem(item)
        nationalListingContainer.setItem(item)
    }

}
