/*
 * Builds a headline for a listing and then opens the note edit fragment with it, so the screen
 * appears only after the headline has been emitted.
 */
package com.welnezo.notes.navigation

import android.annotation.SuppressLint
import com.welnezo.core.navigation.Navigator
import com.welnezo.core.rx.SchedulingStrategy
import com.welnezo.core.tracking.tagmanager.PageId
import com.welnezo.headlines.VehicleHeadlineFactory
import com.welnezo.notes.ListingNoteEditFragment
import javax.inject.Inject

class EditNavigator @Inject constructor(
    private val navigator: Navigator,
    private val headlineFactory: VehicleHeadlineFactory,
    private val schedulingStrategy: SchedulingStrategy
) : ListingNoteEditNavigator {

    @SuppressLint("CheckResult")
    override fun openEditScreen(listingId: String, source: PageId, focusContent: Boolean) {
        // The fragment is switched on the notifier scheduler. The listing id, source page and
        // focus flag pass unchanged to the fragment factory.
        headlineFactory.build(listingId)
            .observeOn(schedulingStrategy.notifier)
            .subscribe({ headline ->
                navigator.switchFragment(
                    ListingNoteEditFragment.invoke(
                        listingId, headline, source, focusContent
                    )
                )
            }, { })
    }

}
