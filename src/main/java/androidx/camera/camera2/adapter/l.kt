/*
 * Packs twelve unrelated three-argument suspending bodies into one class, chosen by the kind byte,
 * that either handle a caught throwable or merge two incoming values. invoke casts its arguments
 * for the chosen kind, builds a fresh instance holding them in value and secondValue, and runs its
 * invokeSuspend once with a Unit result. None of the bodies suspends, so that single call returns
 * the final result directly. Kinds 0, 3 and 5 read a receiver captured at construction from
 * secondValue and log or report the throwable. The remaining kinds combine their two arguments
 * into a sum, a pair, a set of ids, or a context or request object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package androidx.camera.camera2.adapter

import android.util.Log
import com.welnezo.core.business.search.Search
import com.welnezo.favourites_v2.api.ListingId
import com.welnezo.favourites_v2.impl.ui.FavouriteItem
import com.welnezo.favourites_v2.impl.ui.FavouritesV2ViewModel
import com.welnezo.profile.settings.notifications.ui.NotificationsViewModel
import com.welnezo.search.navigation.SearchFilterDestination
import com.welnezo.search.tracking.SearchMaskTrackerImpl
import com.welnezo.search_vehicle_knowledge_hub.global.VkhGlobalSearchOrigin
import com.welnezo.search_vehicle_knowledge_hub.make.VkhMakeContext
import com.welnezo.search_vehicle_knowledge_hub.model.VkhSearchState
import com.welnezo.search_vehicle_knowledge_hub.navigation.VkhEntryContext
import com.welnezo.search_vehicle_knowledge_hub.navigation.VkhRefineCategories
import com.welnezo.search_vehicle_knowledge_hub.navigation.VkhSessionState
import com.welnezo.search_vehicle_knowledge_hub.refine.VkhRefineContext
import com.welnezo.search_vehicle_knowledge_hub.refine.VkhRefineInput
import com.welnezo.search_vehicle_knowledge_hub.refine.VkhRefineRequest
import com.welnezo.search_vehicle_knowledge_hub.search.VkhCommittedSelection
import com.welnezo.startsearchwidget.impl.QuickSearchMakeModelSheetState
import com.welnezo.startsearchwidget.impl.QuickSearchSelection
import com.welnezo.startsearchwidget.impl.getSelectedMake
import com.welnezo.widgets.vehicle.WidgetUiItem
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class l : SuspendLambda, Function3<Any?, Any?, Any?, Any?> {
    /**
     * value holds the main argument of a call: the throwable for kinds 0, 3 and 5, the item list
     * for kind 2, and the first of the two merged values for every other kind.
     */
    var value: Any? = null
    val kind: Byte
    /**
     * secondValue holds either the receiver captured by the second constructor or, for merging
     * kinds, the second argument; no kind uses it for both.
     */
    var secondValue: Any? = null

    /**
     * Used with an arity of 3 by the kinds that capture nothing, because an Int literal such as 3
     * selects this constructor over the Any? one.
     */
    constructor(arity: Int, completion: Continuation<Any?>?, kind: Byte) : super(arity, completion) {
        this.kind = kind
    }

    // The captured receiver (source, view model or tracker) is kept in secondValue.
    constructor(captured: Any?, completion: Continuation<Any?>?, kind: Byte) : super(3, completion) {
        this.kind = kind
        secondValue = captured
    }

    /**
     * Kinds 0, 2, 3 and 5 ignore collector and pass on only the second argument plus the receiver
     * copied from this instance. Any kind from 11 up falls to the last branch, which builds a
     * kind-11 instance.
     */
    override fun invoke(collector: Any?, thrown: Any?, completion: Any?): Any? {
        return when (kind) {
            0 -> {
                val throwable = thrown as Throwable
                val continuation = completion as Continuation<Any?>
                // The new instance gets the same receiver, so this instance is left unchanged and
                // can handle further errors.
                l(secondValue as PipeCameraPresenceSource, continuation, 0).also {
                    it.value = throwable
                }.invokeSuspend(Result.success(Unit))
            }

            1 -> {
                val first = collector as Int
                val second = thrown as Int
                val continuation = completion as Continuation<Any?>
                // For merging kinds secondValue carries the second argument, not a receiver.
                l(3, continuation, 1).also {
                    it.value = first
                    it.secondValue = second
                }.invokeSuspend(Result.success(Unit))
            }

            2 -> {
                val items = thrown as List<*>
                val continuation = completion as Continuation<Any?>
                l(secondValue as FavouritesV2ViewModel, continuation, 2).also {
                    it.value = items
                }.invokeSuspend(Result.success(Unit))
            }

            3 -> {
                val throwable = thrown as Throwable
                val continuation = completion as Continuation<Any?>
                l(secondValue as NotificationsViewModel, continuation, 3).also {
                    it.value = throwable
                }.invokeSuspend(Result.success(Unit))
            }

            4 -> {
                val first = collector as WidgetUiItem
                val second = thrown as WidgetUiItem
                val continuation = completion as Continuation<Any?>
                l(3, continuation, 4).also {
                    it.value = first
                    it.secondValue = second
                }.invokeSuspend(Result.success(Unit))
            }

            5 -> {
                val throwable = thrown as Throwable
                val continuation = completion as Continuation<Any?>
                l(secondValue as SearchMaskTrackerImpl, continuation, 5).also {
                    it.value = throwable
                }.invokeSuspend(Result.success(Unit))
            }

            6 -> {
                val current = collector as SearchFilterDestination
                val saved = thrown as Search
                val continuation = completion as Continuation<Any?>
                l(3, continuation, 6).also {
                    it.value = current
                    it.secondValue = saved
                }.invokeSuspend(Result.success(Unit))
            }

            7 -> {
                val wVkhSearchState = collector as VkhSearchState
                val wVkhCommittedSelection = thrown as VkhCommittedSelection
                val continuation = completion as Continuation<Any?>
                l(3, continuation, 7).also {
                    it.value = wVkhSearchState
                    it.secondValue = wVkhCommittedSelection
                }.invokeSuspend(Result.success(Unit))
            }

            8 -> {
                val entryContext = collector as VkhEntryContext
                val sessionState = thrown as VkhSessionState
                val continuation = completion as Continuation<Any?>
                l(3, continuation, 8).also {
                    it.value = entryContext
                    it.secondValue = sessionState
                }.invokeSuspend(Result.success(Unit))
            }

            9 -> {
                val entryContext = collector as VkhEntryContext
                val refineCategories = thrown as VkhRefineCategories
                val continuation = completion as Continuation<Any?>
                l(3, continuation, 9).also {
                    it.value = entryContext
                    it.secondValue = refineCategories
                }.invokeSuspend(Result.success(Unit))
            }

            10 -> {
                val refineInput = collector as VkhRefineInput
                val selection = thrown as VkhCommittedSelection
                val continuation = completion as Continuation<Any?>
                l(3, continuation, 10).also {
                    it.value = refineInput
                    it.secondValue = selection
                }.invokeSuspend(Result.success(Unit))
            }

            else -> {
                val savedSearch = collector as Search
                val sheetSelection = thrown as QuickSearchMakeModelSheetState
                val continuation = completion as Continuation<Any?>
                l(3, continuation, 11).also {
                    it.value = savedSearch
                    it.secondValue = sheetSelection
                }.invokeSuspend(Result.success(Unit))
            }
        }
    }

    /**
     * Each branch reads what invoke stored and calls result.getOrThrow, which rethrows a failure
     * passed in; no branch suspends, so the value returned here is the final result.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (kind) {
            0 -> {
                result.getOrThrow()
                val throwable = value as Throwable
                Log.e("PipePresenceSrc", "Error in camera ID flow collection.", throwable)

                val ps = secondValue as PipeCameraPresenceSource
                // The error goes to updateError only while ps.h.get() is true; otherwise it is
                // dropped with a debug line. The error log above is written in both cases.
                if (ps.h.get()) {
                    ps.updateError(throwable)
                } else {
                    Log.d("PipePresenceSrc", "Ignoring error because monitoring is stopped.")
                }

                // Returns Unit without rethrowing the throwable.
                Unit
            }

            1 -> {
                val source = value as Int
                val additional = secondValue as Int
                result.getOrThrow()
                // Example: 2 and 5 give 7. Int addition wraps on overflow, so Int.MAX_VALUE plus 1
                // gives Int.MIN_VALUE.
                source + additional
            }

            2 -> {
                val flowFavourites = value as List<*>
                result.getOrThrow()
                val viewModel = secondValue as FavouritesV2ViewModel

                // Keeps only the items whose kind equals the owner from ownerProvider.
                // provideOwner is called once for each item.
                val ownerFavourites = flowFavourites.filter { item ->
                    (item as FavouriteItem).kind == viewModel.ownerProvider.provideOwner()
                }

                // Using a set drops duplicate listing ids, so two kept items with the same id give
                // one entry, and an empty list gives an empty set.
                val ids = mutableSetOf<ListingId>()
                ownerFavourites.forEach { item ->
                    ids += (item as FavouriteItem).adapter.listingId
                }

                ids
            }

            3 -> {
                // The throwable is handed to the view model's reporter and not rethrown.
                val throwable = value as Throwable
                result.getOrThrow()
                (secondValue as NotificationsViewModel).throwableReporter.report(throwable)
                Unit
            }

            4 -> {
                val savedSearch = value as WidgetUiItem
                val smartSearch = secondValue as WidgetUiItem
                result.getOrThrow()
                // The first argument becomes the first element of the pair, so swapping the inputs
                // swaps the pair.
                savedSearch to smartSearch
            }

            5 -> {
                // Same handling as kind 3, but the reporter comes from the captured tracker.
                val throwable = value as Throwable
                result.getOrThrow()
                (secondValue as SearchMaskTrackerImpl).throwableReporter.report(throwable)
                Unit
            }

            6 -> {
                val destination = value as SearchFilterDestination
                val savedSearch = secondValue as Search
                result.getOrThrow()
                // Pairs the current destination with the saved search in that order.
                destination to savedSearch
            }

            7 -> {
                val searchState = value as VkhSearchState
                val committedSelection = secondValue as VkhCommittedSelection
                result.getOrThrow()
                searchState to committedSelection
            }

            8 -> {
                val entryContext = value as VkhEntryContext
                val sessionState = secondValue as VkhSessionState
                result.getOrThrow()
                // Of the session state only its origin is used, wrapped in VkhGlobalSearchOrigin;
                // search and eligibility come from entryContext.
                VkhMakeContext(
                    entryContext.search,
                    entryContext.isEligible,
                    VkhGlobalSearchOrigin(sessionState.origin),
                )
            }

            9 -> {
                val entryContext = value as VkhEntryContext
                val refineCategories = secondValue as VkhRefineCategories
                result.getOrThrow()
                val search = entryContext.search
                val primaryCategory = refineCategories.primaryCategory
                val secondaryCategory = refineCategories.secondaryCategory
                val marketplace = entryContext.metadata.marketplace
                val languageTag = entryContext.metadata.languageTag
                val isEligible = entryContext.isEligible
                // The origin comes from the session state held inside refineCategories, not from
                // entryContext.
                val globalSearchOrigin = VkhGlobalSearchOrigin(refineCategories.sessionState.origin)
                // Arguments are positional and secondaryCategory comes last, after the origin, so
                // this order must match VkhRefineContext's constructor.
                VkhRefineContext(
                    search,
                    primaryCategory,
                    marketplace,
                    languageTag,
                    isEligible,
                    globalSearchOrigin,
                    secondaryCategory,
                )
            }

            10 -> {
                val refineInput = value as VkhRefineInput
                val selection = secondValue as VkhCommittedSelection
                result.getOrThrow()
                // Bundles the refine input with the committed selection unchanged.
                VkhRefineRequest(
                    refineInput,
                    selection,
                )
            }

            else -> {
                val saved = value as Search
                val selection = secondValue as QuickSearchMakeModelSheetState
                result.getOrThrow()
                // getSelectedMake works on the same saved search, so the result carries that
                // search, the make taken from it, and the sheet state together.
                QuickSearchSelection(saved, getSelectedMake(saved), selection)
            }
        }
    }
}
