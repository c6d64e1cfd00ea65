/*
 * Holds the state types for the rows of picked makes. Each row pairs its position with an optional
 * make entry and the vehicle type. It also records whether the row's variant field is hidden,
 * which it is by default.
 */
package com.welnezo.search.ui.components.makemodel.views.makemodelview

import com.welnezo.core.business.search.BrandModelVersionSelection
import com.welnezo.core.types.ServiceType
import com.welnezo.filterui.ui.FreeTextInputControl

/** One make row at [position]: the make with its models, and whether its variant field is hidden. */
data class SingleMakeModelState(
    val position: Int,
    val element: BrandModelVersionSelection.Element?,
    val serviceType: ServiceType,
    val variantState: VariantState = VariantState(hidden = true)
) {
    data class VariantState(val hidden: Boolean)

    /**
     * A row counts as filled only once its entry has a make; a null entry, or one without a make,
     * is empty.
     */
    fun isNotEmpty() = element?.brand != null
}

/** A make row's variant field. */
data class SingleMakeModelConfig(val variantConfig: FreeTextInputControl.Config)

/** A row of the make list. */
data class MakeModelAdapterData(val state: SingleMakeModelState)

/** The variant field: hidden, open for typing, or holding a submitted variant. */
enum class VariantFieldState { HIDDEN, VISIBLE, SUBMITTED }
