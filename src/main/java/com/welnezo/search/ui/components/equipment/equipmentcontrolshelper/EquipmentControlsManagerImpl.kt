/*
 * Builds and maintains equipment checkboxes inside a host ViewGroup, with separate view caches per
 * service type, and turns user input back into new EquipmentComponent.State values. onBind must
 * run first: it stores the root view and publish callback and indexes the configs by title. Each
 * onUpdateControls then detaches the current type's checkboxes and re-attaches them in item order,
 * reusing cached views. Checkbox toggles and dialog selections both build a copied state and hand
 * it to publishChange instead of changing the state they were given.
 */
package com.welnezo.search.ui.components.equipment.equipmentcontrolshelper

import android.content.Context
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import com.welnezo.core.types.ServiceType
import com.welnezo.filterui.TypeAware
import com.welnezo.filterui.applyTo
import com.welnezo.filterui.ui.singleoptioncheckbox.SingleOptionCheckbox
import com.welnezo.search.R
import com.welnezo.search.ui.components.basic.SearchDialogEvents
import com.welnezo.search.ui.components.equipment.EquipmentComponent
import com.welnezo.search.ui.components.technical.StringChoiceItemConvertible
import javax.inject.Inject

@StabilityInferred(parameters = 0)
internal class EquipmentControlsManagerImpl @Inject constructor(
) : EquipmentControlsManager {

    /**
     * Set only in onBind, so calling onUpdateControls or creating a checkbox before onBind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var controlRootView: ViewGroup
    /**
     * Receives every new state built here, from checkbox toggles and from dialog selections alike.
     */
    private lateinit var publishChange: (state: EquipmentComponent.State) -> Unit
    /**
     * Per-type map from checkbox title to its config, used to bind newly created checkboxes; a
     * title with no entry falls back to a config holding only the title.
     */
    private lateinit var allEquipmentConfig: TypeAware<Map<String, SingleOptionCheckbox.Config>>
    /**
     * Titles that count as default equipment for a service type; membership decides whether an
     * item goes through the primary or the secondary cache.
     */
    private lateinit var defaultEquipmentIds: TypeAware<Set<String>>
    /**
     * Null until the first onUpdateControls, so the first update never clears the root view.
     */
    private var lastServiceType: ServiceType? = null

    // Checkboxes for the default equipment of each service type, keyed by title
    private val checkboxesPrimary: TypeAware<HashMap<String, SingleOptionCheckbox>> =
        TypeAware.All(
            HashMap(),
            HashMap(),
            HashMap(),
            HashMap(),
            HashMap()
        )

    // Checkboxes for further equipment shown on demand, keyed by title
    private val checkboxesSecondary: TypeAware<HashMap<String, SingleOptionCheckbox>> =
        TypeAware.All(
            HashMap(),
            HashMap(),
            HashMap(),
            HashMap(),
            HashMap()
        )

    /**
     * The checkbox click lambdas read this field when clicked, so a listener set after binding
     * still reaches checkboxes that already exist.
     */
    private var clickListener: () -> Unit = {}

    /**
     * Rebinding keeps both caches filled, so the same checkbox views are reused, re-bound to the
     * new root on the next update.
     */
    override fun onBind(
        controlRootView: ViewGroup,
        config: EquipmentComponent.Config,
        publishChange: (state: EquipmentComponent.State) -> Unit
    ) {
        // Runs before the new root is stored, so cached checkboxes leave whatever parent they had,
        // including an earlier root, before any re-attachment.
        detachAllCheckboxes()

        this.controlRootView = controlRootView
        this.publishChange = publishChange

        // Null titles become the key "" and duplicate titles keep only the last config, because
        // toMap overwrites earlier keys; two configs titled null leave just the second.
        val toConfigMap = { configs: List<SingleOptionCheckbox.Config> ->
            configs.map { (it.title ?: "") to it }.toMap()
        }
        // Each TypeAware variant is rebuilt as the same variant with its lists turned into title
        // maps, so applyTo resolves the same service types as the incoming config.
        this.allEquipmentConfig = when (val items = config.allEquipmentsConfig.items) {
            is TypeAware.Car -> TypeAware.Car(toConfigMap(items.value))
            is TypeAware.Bike -> TypeAware.Bike(toConfigMap(items.value))
            is TypeAware.Caravan -> TypeAware.Caravan(toConfigMap(items.value))
            is TypeAware.Transporter -> TypeAware.Transporter(toConfigMap(items.value))
            is TypeAware.Trailer -> TypeAware.Trailer(toConfigMap(items.value))
            is TypeAware.All -> TypeAware.All(
                toConfigMap(items.car),
                toConfigMap(items.bike),
                toConfigMap(items.caravan),
                toConfigMap(items.transporter),
                toConfigMap(items.trailer)
            )
            is TypeAware.NonCar -> TypeAware.NonCar(
                toConfigMap(items.caravan),
                toConfigMap(items.transporter),
                toConfigMap(items.trailer)
            )
            is TypeAware.Motorised -> TypeAware.Motorised(
                toConfigMap(items.car),
                toConfigMap(items.caravan),
                toConfigMap(items.transporter)
            )
        }
        // Lists become sets for contains lookups, and duplicate ids collapse into one entry.
        this.defaultEquipmentIds = when (val defaultItems = config.allEquipmentsConfig.defaultItems) {
            is TypeAware.Car -> TypeAware.Car(defaultItems.value.toSet())
            is TypeAware.Bike -> TypeAware.Bike(defaultItems.value.toSet())
            is TypeAware.Caravan -> TypeAware.Caravan(defaultItems.value.toSet())
            is TypeAware.Transporter -> TypeAware.Transporter(defaultItems.value.toSet())
            is TypeAware.Trailer -> TypeAware.Trailer(defaultItems.value.toSet())
            is TypeAware.All -> TypeAware.All(
                defaultItems.car.toSet(),
                defaultItems.bike.toSet(),
                defaultItems.caravan.toSet(),
                defaultItems.transporter.toSet(),
                defaultItems.trailer.toSet()
            )
            is TypeAware.NonCar -> TypeAware.NonCar(
                defaultItems.caravan.toSet(),
                defaultItems.transporter.toSet(),
                defaultItems.trailer.toSet()
            )
            is TypeAware.Motorised -> TypeAware.Motorised(
                defaultItems.car.toSet(),
                defaultItems.caravan.toSet(),
                defaultItems.transporter.toSet()
            )
        }
    }

    override fun onDialogEvent(
        event: SearchDialogEvents.EquipmentDialogEvents.Equipment,
        state: EquipmentComponent.State
    ) {
        handleDialogSelection(event, state)
    }

    /**
     * Needs onBind first. Within one service type only that type's checkboxes are pulled off and
     * re-added, so other children of the root keep their places.
     */
    override fun onUpdateControls(state: EquipmentComponent.State) {

        // On a type switch every child of the root is removed, including the previous type's
        // checkboxes, which are not part of the current type's caches.
        if (lastServiceType != null && lastServiceType != state.serviceType) {
            controlRootView.removeAllViews()
        }

        // Detaching first makes the following attach calls append in item order, so the on-screen
        // order follows state.allEquipmentsState.items.
        removePrimaryCheckboxes(state.serviceType)
        removeSecondaryCheckboxes(state.serviceType)
        // Also replaces every change listener, so each listener holds the state from the latest
        // update.
        bindCheckboxes(state)

        lastServiceType = state.serviceType
    }

    override fun setOnClickListener(clickListener: () -> Unit) {
        this.clickListener = clickListener
    }

    /**
     * Items are handled in list order and each checkbox is appended at the end of the root. An
     * item that gets no checkbox is simply skipped, with no listener set.
     */
    private fun bindCheckboxes(state: EquipmentComponent.State) {
        state.allEquipmentsState.items.forEachIndexed { i, item ->
            val isPrimary = defaultEquipmentIds.applyTo(state.serviceType)?.contains(item.title) == true
            // Default titles always get a checkbox, created on first use; other titles go through
            // the capped secondary path.
            val checkbox = if (isPrimary) {
                obtainPrimaryCheckbox(item, state.serviceType) ?: findCheckbox(item, state.serviceType)
            } else {
                findCheckbox(item, state.serviceType)
            }
            // Pushes the item's current state into the reused or new view before the new listeners
            // are attached.
            checkbox?.update(item)
            // The index ties the listener to this item's slot in the items list; it stays correct
            // only while that list keeps its order until the next update.
            checkbox?.setSingleOptionCheckboxListener(createChangeListener(state, i))
            checkbox?.setOnClickListener {
                clickListener.invoke()
            }
        }
    }

    /**
     * Replaces every item's selection from the dialog result in one pass. For items [A, B, C] and
     * a selection mapping to {C}, A and B become false and C true, and items sharing a title all
     * get the same value.
     */
    private fun handleDialogSelection(
        event: SearchDialogEvents.EquipmentDialogEvents.Equipment,
        state: EquipmentComponent.State
    ) {
        // Dialog choices are mapped back to titles through a converter built over the current item
        // titles.
        val choiceItemConvertible =
            StringChoiceItemConvertible(state.allEquipmentsState.items.map { it.title })
        val selectedEquipmentIds = event.selection.map {
            choiceItemConvertible.fromChoiceItem(it)
        }.toHashSet()

        // The copy of the item list has the same size, so writing by index replaces every entry
        // and adds none.
        val newState = state.copy(
            allEquipmentsState = state.allEquipmentsState.copy(
                items = state.allEquipmentsState.items.toMutableList().apply {
                    state.allEquipmentsState.items.forEachIndexed { i, item ->
                        this[i] = item.copy(selectedEquipmentIds.contains(item.title))
                    }
                }
            )
        )

        publishChange(newState)
    }

    /**
     * Gives null when the type has no secondary cache. Otherwise it only yields a checkbox for
     * items that are selected or already cached.
     */
    private fun findCheckbox(
        checkboxState: SingleOptionCheckbox.State,
        serviceType: ServiceType
    ): SingleOptionCheckbox? {
        return checkboxesSecondary.applyTo(serviceType)?.let { checkboxCache ->
            when {
                // A cached item keeps its checkbox even after being unchecked, because the cache
                // is never cleared.
                checkboxState.isSelected || checkboxCache.containsKey(checkboxState.title) -> {
                    // New on-demand checkboxes are only created while fewer than five exist
                    resolveCheckbox(checkboxState, serviceType) { checkboxCache.size < 5 }
                }

                else -> {
                    // This branch is reached only when the title is not cached, so the lookup
                    // gives null and an unselected, never-shown item gets no checkbox.
                    checkboxCache[checkboxState.title]
                }
            }
        }
    }

    /**
     * With five cached checkboxes and an uncached selected item F, the condition fails, the lookup
     * for F gives null and F is not shown.
     */
    private fun resolveCheckbox(
        checkboxState: SingleOptionCheckbox.State,
        serviceType: ServiceType,
        condition: () -> Boolean
    ): SingleOptionCheckbox? {
        return when {
            condition() -> {
                obtainSecondaryCheckbox(checkboxState, serviceType)
            }

            else -> {
                checkboxesSecondary.applyTo(serviceType)?.get(checkboxState.title)
            }
        }?.let {
            // attachCheckbox skips views the root already holds, so a checkbox attached inside
            // obtainSecondaryCheckbox is not added twice.
            attachCheckbox(it, controlRootView, controlRootView.childCount)
        }
    }

    /**
     * Because it is only called while fewer than five exist, the secondary cache for a type never
     * holds more than five entries.
     */
    private fun obtainSecondaryCheckbox(
        checkboxState: SingleOptionCheckbox.State,
        serviceType: ServiceType
    ): SingleOptionCheckbox? {

        // Default index -1 makes addView append, the same position as childCount.
        checkboxesSecondary.applyTo(serviceType)?.get(checkboxState.title)?.let {
            return attachCheckbox(it, controlRootView)
        }

        val context = controlRootView.context
        val checkbox = createCheckbox(context)
        val config = allEquipmentConfig.applyTo(serviceType)?.get(checkboxState.title)
            ?: SingleOptionCheckbox.Config(checkboxState.title)

        attachCheckbox(checkbox, controlRootView, controlRootView.childCount)
        // The key is the config title or "", which matches the lookup key only when the config
        // carries the same title as the item.
        checkboxesSecondary.applyTo(serviceType)?.put(config.title ?: "", checkbox)
        checkbox.bind(config)
        return checkbox
    }

    /**
     * Same reuse-or-create flow as the secondary path, but with no limit on how many primary
     * checkboxes a type collects.
     */
    private fun obtainPrimaryCheckbox(
        checkboxState: SingleOptionCheckbox.State,
        serviceType: ServiceType
    ): SingleOptionCheckbox? {
        checkboxesPrimary.applyTo(serviceType)?.get(checkboxState.title)?.let {
            return attachCheckbox(it, controlRootView, controlRootView.childCount)
        }

        val context = controlRootView.context
        val checkbox = createCheckbox(context)
        val config = allEquipmentConfig.applyTo(serviceType)?.get(checkboxState.title)
            ?: SingleOptionCheckbox.Config(checkboxState.title)

        // Attached before bind, so the new view already has a parent when its config is applied.
        attachCheckbox(checkbox, controlRootView, controlRootView.childCount)

        checkboxesPrimary.applyTo(serviceType)?.put(config.title ?: "", checkbox)

        checkbox.bind(config)
        return checkbox
    }

    /**
     * Full-width, content-high checkbox with a top margin of spacingM to separate it from the view
     * above.
     */
    private fun createCheckbox(context: Context): SingleOptionCheckbox {
        return SingleOptionCheckbox(context, null).apply {
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(
                    0,
                    context.resources.getDimensionPixelSize(R.dimen.spacingM),
                    0,
                    0
                )
            }
        }
    }

    /**
     * Walks both caches across every service type held by each TypeAware variant and detaches each
     * view, while keeping the cache entries for reuse.
     */
    private fun detachAllCheckboxes() {
        listOf(checkboxesPrimary, checkboxesSecondary).forEach { checkboxCache ->
            val caches = when (checkboxCache) {
                is TypeAware.Car -> listOf(checkboxCache.value)
                is TypeAware.Bike -> listOf(checkboxCache.value)
                is TypeAware.Caravan -> listOf(checkboxCache.value)
                is TypeAware.Transporter -> listOf(checkboxCache.value)
                is TypeAware.Trailer -> listOf(checkboxCache.value)
                is TypeAware.All -> listOf(
                    checkboxCache.car,
                    checkboxCache.bike,
                    checkboxCache.caravan,
                    checkboxCache.transporter,
                    checkboxCache.trailer
                )
                is TypeAware.NonCar -> listOf(
                    checkboxCache.caravan,
                    checkboxCache.transporter,
                    checkboxCache.trailer
                )
                is TypeAware.Motorised -> listOf(
                    checkboxCache.car,
                    checkboxCache.caravan,
                    checkboxCache.transporter
                )
            }
            caches.forEach { cache ->
                cache.values.forEach { checkbox -> detachFromParent(checkbox) }
            }
        }
    }

    /**
     * Only views of the given type are detached; other types' cached views stay where they are.
     */
    private fun removePrimaryCheckboxes(serviceType: ServiceType) {
        checkboxesPrimary.applyTo(serviceType)
            ?.values
            ?.forEach {
                detachFromParent(it)
            }
    }

    private fun removeSecondaryCheckboxes(serviceType: ServiceType) {
        checkboxesSecondary.applyTo(serviceType)
            ?.values
            ?.forEach {
                detachFromParent(it)
            }
    }

    /**
     * A view without a ViewGroup parent is left untouched.
     */
    private fun detachFromParent(checkbox: SingleOptionCheckbox) {
        (checkbox.parent as? ViewGroup)?.removeView(checkbox)
    }

    /**
     * The indexOfChild check avoids addView on a view the root already holds, which would throw
     * because that view already has a parent.
     */
    private fun attachCheckbox(
        checkbox: SingleOptionCheckbox,
        root: ViewGroup,
        index: Int = -1
    ): SingleOptionCheckbox {
        if (root.indexOfChild(checkbox) == -1) {
            root.addView(checkbox, index)
        }
        return checkbox
    }

    /**
     * Changes only the item at index and keeps all other fields of the captured state, then
     * publishes the result. A later toggle before the next update starts again from that same
     * captured state.
     */
    private fun createChangeListener(state: EquipmentComponent.State, index: Int) =
        object : SingleOptionCheckbox.SingleOptionCheckboxListener {
            override fun onSingleOptionCheckedChange(isChecked: Boolean) {
                publishChange(
                    state.copy(
                        allEquipmentsState = state.allEquipmentsState.copy(
                            items = state.allEquipmentsState.items.toMutableList()
                                .also { list ->
                                    list[index] =
                                        state.allEquipmentsState.items[index].copy(isChecked)
                                }
                        )
                    )
                )
            }
        }
}
