/*
 * Builds a single-choice brand dialog for one vehicle slot and remembers the brands the user
 * picks, separately for each service type. `create` seeds the dialog with that slot's brand
 * options, the current selection and the stored recent brand ids. Confirming the dialog emits a
 * `VehicleBrandInput` event. `handleSideEffect` takes that event and puts the chosen brand at the
 * front of the stored recent list.
 */
package com.welnezo.search.ui.components.basic.makemodel.views.dialogs

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.welnezo.core.constants.ConstantsTranslationKeys
import com.welnezo.core.persistency.preferences.PreferencesHelperForSearches
import com.welnezo.core.translations.As24Translations
import com.welnezo.core.types.ServiceType
import com.welnezo.dialogs.DialogBuilder
import com.welnezo.search.ui.components.basic.SearchDialogEvents
import com.welnezo.search.ui.components.basic.makemodel.VehicleSelectionAdapter
import javax.inject.Inject

class BrandDialogCreator @Inject constructor(
    private val preferencesHelper: PreferencesHelperForSearches,
    private val translations: As24Translations,
) {

    fun create(
        fragment: Fragment,
        position: Int,
        state: VehicleSelectionAdapter.VehicleSelectionState
    ): DialogFragment {

        // Null ids in the stored list are dropped before they reach the dialog state.
        val lastSearchedBrandIds = preferencesHelper.getLastSearchedBrandIds(state.serviceType).filterNotNull()

        val dialogBuilder = DialogBuilder(fragment.requireContext(), BrandDialogView()).apply {
            setInitialState(BrandSelectionDialogState(
                position = position,
                selection = state.selection,
                options = state[position].possibleBrandOptions,
                lastSearchedBrands = lastSearchedBrandIds,
                serviceType = state.serviceType,
                unavailableLabel = translations[ConstantsTranslationKeys.GENERAL_BRAND_NOTAVAILABLE_LABEL]
            ))
            setDialogTitle(translations[ConstantsTranslationKeys.VEHICLE_BRAND_ID_LABEL])
            buttons {
                setOnPositiveAction {
                    SearchDialogEvents.BasicDataDialogEvents.VehicleInput.VehicleBrandInput(
                        position = it.position,
                        selection = it.selection.elementAtOrNull(position)
                    )
                }
            }
            additional {
                setSingleChoice(true)
            }
        }.build()

        return DialogBuilder.createDialog(dialogBuilder, SearchDialogEvents::class)
    }

    fun handleSideEffect(
        event: SearchDialogEvents.BasicDataDialogEvents.VehicleInput.VehicleBrandInput,
        serviceType: ServiceType
    ) {
        val lastSearchedBrandIds = preferencesHelper.getLastSearchedBrandIds(serviceType)
        // A null or blank brand value leaves the stored list unchanged. For example, with stored
        // [A, B, C] and B chosen, `toSet` keeps the first copy, giving [B, A, C].
        event.selection?.brand?.value
            ?.takeIf { it.isNotBlank() }
            ?.let {
                // newest brand first, no duplicates, at most 6 entries
                (listOf(it) + lastSearchedBrandIds)
                    .toSet()
                    .take(6)
                    .filterNotNull()
                    .also { items ->
                        preferencesHelper.setLastSearchedBrandIds(items, serviceType)
                    }
            }
    }
}
