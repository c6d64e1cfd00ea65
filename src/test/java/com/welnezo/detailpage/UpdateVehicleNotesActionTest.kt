/*
 * Checks the notes update action on a vehicle detail state. It replaces the text of the first note
 * entry, shows a placeholder when the new text is null, and leaves a state that is still loading
 * unchanged.
 */
package com.welnezo.detailpage

import com.welnezo.core.translations.As24Translations
import com.welnezo.detailpage.ui.model.PageState
import com.welnezo.detailpage.ui.model.VehicleDetail
import com.welnezo.detailpage.ui.model.VehicleDetailState
import com.welnezo.detailpage.ui.model.VehicleNotesItem
import com.welnezo.detailpage.viewmodel.UpdateVehicleNotesCommand
import com.welnezo.detailpage.viewmodel.actions.UpdateVehicleNotesAction
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UpdateVehicleNotesActionTest {
    private val action = UpdateVehicleNotesAction(As24Translations(RuntimeEnvironment.getApplication()))

    private fun page(vararg notes: String) = VehicleDetailState(PageState.Success(VehicleDetail(notes.map(::VehicleNotesItem))))

    /**
     * The action returns a flow of exactly one state reducer. single() fails on any other count,
     * and the reducer is applied to the receiver state.
     */
    private fun VehicleDetailState.after(text: String?) = runBlocking { action(UpdateVehicleNotesCommand(text)).single()(this@after) }

    @Test
    fun theFirstNoteEntryShowsTheNewTextOrThePlaceholder() {
        assertEquals(page("new", "other"), page("old", "other").after("new"))
        assertEquals(page("Add a note"), page("old").after(null))
        assertEquals(VehicleDetailState(PageState.Loading), VehicleDetailState(PageState.Loading).after("new"))
    }
}
