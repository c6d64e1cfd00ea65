/*
 * Combines five filter sub-adapters into one vehicle-history component adapter over a Search. The
 * sub-adapters are built once in the constructor and reused by every call. configure gathers each
 * child's config, adaptToState derives each child's state from the Search, and merge passes the
 * Search through the children in a fixed order. At the end of merge, the damaged-listing toggle
 * decides whether the damaged-conditions state or the accident-cars state is written back. The
 * other of the two is dropped.
 */
package com.welnezo.search.ui.components.vehiclehistory.adapter

import com.welnezo.core.business.search.Search
import com.welnezo.core.constants.ConstantsTranslationKeys
import com.welnezo.core.search.DamagedListingFilterToggle
import com.welnezo.core.translations.As24Translations
import com.welnezo.core.types.ServiceType
import com.welnezo.filterui.TypeAware
import com.welnezo.filterui.ui.equipmentoptioncheckbox.EquipmentOptionAdapter
import com.welnezo.propertycomponents.ComponentAdapter
import com.welnezo.search.ui.components.basic.chipcomponents.chipadapters.VehicleDamagedConditionsChipAdapter
import com.welnezo.search.ui.components.vehiclehistory.VehicleHistoryComponent
import javax.inject.Inject

class VehicleHistoryAdapter @Inject constructor(
    translations: As24Translations,
    equipmentOptionAdapterFactory: EquipmentOptionAdapter.Factory,
    previousOwnerCountAdapterFactory: PreviousOwnerCountAdapter.Factory,
    damagedConditionsFactory: VehicleDamagedConditionsChipAdapter.Factory,
    accidentCarsAdapterFactory: AccidentCarsAdapter.Factory,
    val damagedListingFilterToggle: DamagedListingFilterToggle
) : ComponentAdapter<Search, VehicleHistoryComponent.State, VehicleHistoryComponent.Config> {

    /**
     * Applies to cars only, through TypeAware.Car, with one equipment key and one option id passed
     * as given.
     */
    private val nonSmokingAdapter = equipmentOptionAdapterFactory.create(
        TypeAware.Car("cars:equipments:equipment_id"),
        TypeAware.Car("110")
    )

    /**
     * Uses the same equipment option id for each of the five vehicle types listed, with a
     * type-specific key for each.
     */
    private val serviceHistoryAdapter = equipmentOptionAdapterFactory.create(
        TypeAware.All(
            "cars:equipments:equipment_id",
            "bikes:equipments:equipment_id",
            "caravans:equipments:equipment_id",
            "transporters:equipments:equipment_id",
            "trailers:equipments:equipment_id"
        ),
        TypeAware.All(
            "49",
            "49",
            "49",
            "49",
            "49"
        )
    )

    private val previousOwnerCountAdapter = previousOwnerCountAdapterFactory.create()

    private val damagedConditionsAdapter = damagedConditionsFactory.create()

    /**
     * The label is translated once, when the adapter is constructed, so it does not follow later
     * translation changes for this instance.
     */
    private val accidentCarsAdapter = accidentCarsAdapterFactory.create(
        key = TypeAware.All(
            "cars:usagestate",
            "bikes:usagestate",
            "caravans:usagestate",
            "transporters:usagestate",
            "trailers:usagestate"
        ),
        label = translations.get(ConstantsTranslationKeys.SEARCH_MASK_SUBHEADLINE_ACCIDENTS)
    )

    /**
     * The last three child configs are copied with hideable = true, so their state can hide them.
     * The non-smoking and service-history configs keep whatever their child adapter returns.
     */
    override suspend fun configure(): VehicleHistoryComponent.Config = VehicleHistoryComponent.Config(
        nonSmokingConfig = nonSmokingAdapter.configure(),
        serviceHistoryConfig = serviceHistoryAdapter.configure(),
        previousOwnerCountConfig = previousOwnerCountAdapter.configure().copy(hideable = true),
        showDamagedCarsConfig = damagedConditionsAdapter.configure().copy(hideable = true),
        showCarsWithAccidentsConfig = accidentCarsAdapter.configure().copy(hideable = true)
    )

    override fun adaptToState(
        external: Search,
        config: VehicleHistoryComponent.Config
    ): VehicleHistoryComponent.State {
        // The service type is copied into the state as is, so the component can react to the
        // vehicle type being searched.
        val serviceType = external.serviceType
        // previousOwnerCountState is forced hidden for every service type except BIKE. For
        // example, a search with a CAR service type gets hidden = true, and a BIKE search gets
        // hidden = false. Both damaged and accident states are always computed, whichever one
        // merge later uses.
        return VehicleHistoryComponent.State(
            serviceType = serviceType,
            nonSmokingState = nonSmokingAdapter.adaptToState(external, config.nonSmokingConfig),
            serviceHistoryState = serviceHistoryAdapter.adaptToState(external, config.serviceHistoryConfig),
            previousOwnerCountState = previousOwnerCountAdapter
                .adaptToState(external, config.previousOwnerCountConfig)
                .copy(hidden = external.serviceType != ServiceType.BIKE),
            showDamagedCarsState = damagedConditionsAdapter.adaptToState(external, config.showDamagedCarsConfig),
            showCarsWithAccidentsState = accidentCarsAdapter.adaptToState(
                external,
                config.showCarsWithAccidentsConfig
            )
        )
    }

    override fun merge(
        external: Search,
        internal: VehicleHistoryComponent.State,
        config: VehicleHistoryComponent.Config

    ): Search {
        // Each merge starts from the Search returned by the previous step, so changes made by
        // earlier children carry into the later ones.
        val withNonSmoking = nonSmokingAdapter.merge(external, internal.nonSmokingState, config.nonSmokingConfig)
        val withServiceHistory = serviceHistoryAdapter.merge(withNonSmoking, internal.serviceHistoryState, config.serviceHistoryConfig)
        val withPreviousOwners = previousOwnerCountAdapter.merge(
            withServiceHistory,
            internal.previousOwnerCountState,
            config.previousOwnerCountConfig
        )
        return when {
            // When the toggle is active, only the damaged-conditions state is merged and the
            // accident-cars state is ignored. When it is inactive, only the accident-cars state is
            // merged.
            damagedListingFilterToggle.isActive -> damagedConditionsAdapter.merge(
                withPreviousOwners,
                internal.showDamagedCarsState,
                config.showDamagedCarsConfig
            )
            else -> accidentCarsAdapter.merge(
                withPreviousOwners,
                internal.showCarsWithAccidentsState,
                config.showCarsWithAccidentsConfig
            )
        }
    }
}
