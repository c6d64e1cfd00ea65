/*
 * Shows home-feed teaser cards in a RecyclerView from a list of TeaserData, using each item's
 * viewType to pick the card holder and layout. applyData replaces the whole list, and
 * onCreateViewHolder wires listener actions into each new holder once. onBindViewHolder then
 * passes the item, plus a flag telling whether it is the only teaser. onViewAttachedToWindow
 * reports impressions for car subscription and trade-in campaign cards.
 */
package com.welnezo.widgets.homefeedteaser.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welnezo.core.location.As24Locale
import com.welnezo.core.location.isGermanUser
import com.welnezo.widgets.R
import com.welnezo.widgets.homefeedteaser.carsubscription.CarSubscriptionViewHolder
import com.welnezo.widgets.homefeedteaser.leasing.LeasingViewHolder
import com.welnezo.widgets.homefeedteaser.smyle.SmyleViewHolder
import com.welnezo.widgets.homefeedteaser.tradein.TradeInCampaignViewHolder
import com.welnezo.widgets.homefeedteaser.tradein.TradeInViewHolder

/**
 * The locale is read only when a car subscription holder is created, to pass its isGermanUser
 * result to that card.
 */
class TeaserAdapter(
    private val actionListener: TeaserActionListener,
    private val locale: As24Locale
) :
    RecyclerView.Adapter<TeaserCardViewHolder>() {

    /**
     * The adapter keeps its own list: applyData copies the given items into it, so later changes
     * to the caller's list show up only through another applyData call.
     */
    private val teaserItems = ArrayList<TeaserData>()

    fun applyData(data: List<TeaserData>) {
        teaserItems.clear()
        teaserItems.addAll(data)
        // The list is replaced without any diff, so every visible holder is rebound and the
        // single-teaser flag is recomputed for each card.
        notifyDataSetChanged()
    }

    override fun getItemCount() = teaserItems.size

    override fun getItemViewType(position: Int) = teaserItems[position].viewType

    override fun onBindViewHolder(holder: TeaserCardViewHolder, position: Int) {
        // The flag is computed at bind time from the current item count. If applyData shrinks the
        // list from two items to one, the remaining card is rebound with true.
        holder.bind(isOnlyOneTeaser(), teaserItems[position])
    }

    // View types: 0 = leasing, 1 = smyle, 2 = car subscription, 3 = trade-in
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TeaserCardViewHolder =
        LayoutInflater.from(parent.context)
            .run {
                // Holders are reused across positions of the same viewType, so the actions wired
                // here are fixed per holder and not per item. Any viewType outside 0 to 3 throws
                // IllegalStateException.
                when (viewType) {
                    0 -> LeasingViewHolder(inflate(R.layout.item_leasing, parent, false))
                        .apply {
                            setUpView(
                                actionListener.leasingOffersAction,
                                actionListener.goToMoreInfoAction,
                                actionListener.dismissLeasingAction
                            )
                        }
                    1 -> SmyleViewHolder(inflate(R.layout.item_smyle, parent, false))
                        .apply {
                            setUpView(
                                actionListener.smyleSmyleAction,
                                actionListener.dismissSmyleAction
                            )
                        }
                    2 -> CarSubscriptionViewHolder(
                        inflate(
                            R.layout.item_car_subscription,
                            parent,
                            false
                        )
                    )
                        .apply {
                            setUpView(
                                actionListener.carSubscriptionAction,
                                actionListener.dismissCarSubscriptionAction,
                                locale.isGermanUser()
                            )
                        }
                    3 -> {
                        // The flag is read only when a type-3 holder is created. Holders already
                        // created keep their layout and class if the flag changes later.
                        if (actionListener.isNewTradeInCampaign) {
                            TradeInCampaignViewHolder(
                                inflate(
                                    R.layout.item_trade_in_campaign,
                                    parent,
                                    false
                                )
                            )
                                .apply {
                                    setUpView(
                                        { actionListener.navigateDirectSalePage(parent.context) },
                                        actionListener.navigateTeaserInSearchResult,
                                        actionListener.dismissTradeInAction
                                    )
                                }
                        } else {
                            TradeInViewHolder(
                                inflate(
                                    R.layout.item_trade_in,
                                    parent,
                                    false
                                )
                            )
                                .apply {
                                    setUpView(
                                        { actionListener.navigateDirectSalePage(parent.context) },
                                        actionListener.navigateTeaserInSearchResult,
                                        actionListener.dismissTradeInAction
                                    )
                                }
                        }
                    }
                    else -> error("Unknown viewType: $viewType")
                }
            }

    /**
     * True only when the list holds exactly one item. With an empty list no holder is bound, so
     * the flag is never read.
     */
    private fun isOnlyOneTeaser() = itemCount == 1


    override fun onViewAttachedToWindow(holder: TeaserCardViewHolder) {
        super.onViewAttachedToWindow(holder)
        // This runs on every attach, including when a card scrolls back into view, so one card can
        // report more than one impression.
        when (holder) {
            is CarSubscriptionViewHolder -> actionListener.carSubscriptionImpressionAction.invoke()
            is TradeInCampaignViewHolder -> actionListener.trackTradeInCampaignImpression.invoke()
            else -> { // do nothing
            }

        }
    }
}
