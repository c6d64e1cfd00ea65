/*
 * Applies an UpdateVehicleNotesCommand to the vehicle detail state by replacing the text of the
 * first VehicleNotesItem in the loaded detail list. A null note text falls back to the translated
 * notes placeholder. States whose page is not a Success are left as an equal copy.
 */
package com.welnezo.detailpage.viewmodel.actions

import com.welnezo.core.constants.ConstantsTranslationKeys
import com.welnezo.core.translations.As24Translations
import com.welnezo.core.viewmodels.suspending.SuspendingStateAction
import com.welnezo.corepresenter.recyclerview.DisplayableItem
import com.welnezo.detailpage.ui.model.PageState
import com.welnezo.detailpage.ui.model.VehicleDetailState
import com.welnezo.detailpage.ui.model.VehicleNotesItem
import com.welnezo.detailpage.viewmodel.UpdateVehicleNotesCommand
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

internal class UpdateVehicleNotesAction @Inject constructor(
    private val translations: As24Translations
) : SuspendingStateAction<UpdateVehicleNotesCommand, VehicleDetailState> {

    private companion object {
        const val ITEM_NOT_FOUND = -1
    }

    override val inputType = UpdateVehicleNotesCommand::class

    /**
     * Rewrites a mutable copy, not the receiver. Only the first VehicleNotesItem is replaced. If
     * the list has none, the returned list has the same items in the same order.
     */
    private fun List<DisplayableItem>.withNotesText(text: String?): List<DisplayableItem> {
        val items = toMutableList()
        // indexOfFirst yields -1 when nothing matches, which is the value ITEM_NOT_FOUND holds.
        val index = items.indexOfFirst { it is VehicleNotesItem }

        if (index != ITEM_NOT_FOUND) {
            val item = items[index] as VehicleNotesItem
            items[index] = item.copy(
                text = text ?: translations[ConstantsTranslationKeys.NOTES_PLACEHOLDER]
            )
        }

        return items
    }

    override suspend fun invoke(input: UpdateVehicleNotesCommand): Flow<(VehicleDetailState) -> VehicleDetailState> =
        singleMutation { old ->
            val pageState = old.pageState
            // Only a Success page carries vehicleDetail, so only that branch can touch the notes
            // item.
            if (pageState is PageState.Success) {
                old.copy(
                    pageState = pageState.copy(
                        vehicleDetail = pageState.vehicleDetail.copy(
                            vehicleDetailList = pageState.vehicleDetail.vehicleDetailList
                                .withNotesText(input.noteText)
                        )
                    )
                )
            } else {
                // Loading or error pages get a field-for-field copy, so the notes update has no
                // visible effect until the page has loaded.
                old.copy()
            }
        }
}
