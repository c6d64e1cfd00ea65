/*
 * Packs many single-argument function bodies into one class: each instance keeps a byte code fixed
 * at construction, and invoke switches on it to pick a body. Most bodies only cast the argument
 * and return Unit, so an argument of the wrong type throws ClassCastException. Other bodies mark
 * semantics nodes as headings, set navigation pop-up options, read a component id, clear a field
 * of a Success state or build a 300 ms crossfade. Code 10 builds a code-11 instance and passes it
 * to popUpTo, so those two codes work as a pair.
 */
package com.welnezo.utils

import android.text.TextPaint
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import com.welnezo.vehicle_insertion.impl.ui.selection_screen.SelectionScreenContract
import com.welnezo.vehicle_insertion.impl.ui.selection_screen.components.VehicleInsertionScreenComponent
import com.welnezo.vehicle_insertion.impl.ui.selection_screen.screens.body_type_screen.BodyTypeScreenContract
import com.welnezo.vehicle_insertion.impl.ui.selection_screen.screens.equipment_screen.EquipmentScreenContract
import com.welnezo.vehicle_insertion.impl.ui.selection_screen.screens.first_registration.FirstRegistrationScreenContract
import com.welnezo.vehicle_insertion.impl.ui.selection_screen.screens.free_power.FreePowerScreenContract
import com.welnezo.vehicle_insertion.impl.ui.selection_screen.screens.fuel_type_screen.FuelTypeScreenContract
import com.welnezo.vehicle_insertion.impl.ui.selection_screen.screens.make_screen.MakeScreenContract
import com.welnezo.vehicle_insertion.impl.ui.selection_screen.screens.mileage_screen.MileageScreenContract
import com.welnezo.vehicle_insertion.impl.ui.selection_screen.screens.model_screen.ModelScreenContract
import com.welnezo.vehicle_insertion.impl.ui.selection_screen.screens.model_year.ModelYearScreenContract
import com.welnezo.vehicle_insertion.impl.ui.selection_screen.screens.price_screen.PriceScreenContract
import com.welnezo.vehicle_insertion.impl.ui.selection_screen.screens.transmission_type_screen.TransmissionTypeScreenContract
import com.welnezo.vehiclecard.ui.VehicleCardEvent
import com.google.android.material.snackbar.Snackbar

// Shared lambda implementation; the byte passed in selects which lambda body runs.
class UiEventDispatcher(noname: Byte) : (Any?) -> Any? {
  @JvmField
  val receiver: Byte = noname

  /**
   * The unchecked cast is the one in code 10, where an instance is treated as a PopUpToBuilder
   * receiver lambda; erased function types cannot be checked at run time.
   */
  @Suppress("UNCHECKED_CAST")
  override fun invoke(p1: Any?): Any? =
    when (receiver) {
      (0).toByte() -> {
        // Codes 0 to 4 do the same thing: a LoaderConfig argument yields Unit, and any other
        // argument throws.
        p1 as LoaderConfig
        Unit
      }
      (1).toByte() -> {
        p1 as LoaderConfig
        Unit
      }
      (2).toByte() -> {
        p1 as LoaderConfig
        Unit
      }
      (3).toByte() -> {
        p1 as LoaderConfig
        Unit
      }
      (4).toByte() -> {
        p1 as LoaderConfig
        Unit
      }
      (5).toByte() -> {
        p1 as TextPaint
        Unit
      }
      (6).toByte() -> {
        p1 as Snackbar
        Unit
      }
      (7).toByte() -> {
        (p1 as SemanticsPropertyReceiver).heading()
        // heading() marks the node as a heading for accessibility services; codes 7 and 8 do the
        // same thing.
        Unit
      }
      (8).toByte() -> {
        (p1 as SemanticsPropertyReceiver).heading()
        Unit
      }
      (9).toByte() -> {
        (p1 as PopUpToBuilder).inclusive = true
        Unit
      }
      (10).toByte() -> {
        (p1 as NavOptionsBuilder).popUpTo(
          "MODEL", UiEventDispatcher(11) as (PopUpToBuilder.() -> Unit)
        )
        // popUpTo clears the back stack down to the MODEL route, and because code 11 sets
        // inclusive, the MODEL entry is removed too.
        Unit
      }
      (11).toByte() -> {
        (p1 as PopUpToBuilder).inclusive = true
        Unit
      }
      (12).toByte() -> {
        p1 as SelectionScreenContract.Event
        Unit
      }
      (13).toByte() ->
        (p1 as VehicleInsertionScreenComponent).componentId
      (14).toByte() -> {
        p1 as BodyTypeScreenContract.Event
        Unit
      }
      (15).toByte() -> {
        p1 as EquipmentScreenContract.Event
        Unit
      }
      (16).toByte() -> {
        p1 as FirstRegistrationScreenContract.Event
        Unit
      }
      (17).toByte() -> {
        p1 as FreePowerScreenContract.Event
        Unit
      }
      (18).toByte() -> {
        // For a Success state, copy("") sets its first constructor parameter to an empty string
        // and keeps the rest; any other state is returned unchanged.
        val state = p1 as FreePowerScreenContract.State
        if (state is FreePowerScreenContract.State.Success) state.copy("") else state
      }
      (19).toByte() -> {
        p1 as FuelTypeScreenContract.Event
        Unit
      }
      (20).toByte() -> {
        p1 as MakeScreenContract.Event
        Unit
      }
      (21).toByte() -> {
        p1 as MileageScreenContract.Event
        Unit
      }
      (22).toByte() -> {
        // Same pattern as code 18, except the first field is set to null, so that field must be
        // nullable.
        val state = p1 as MileageScreenContract.State
        if (state is MileageScreenContract.State.Success) state.copy(null) else state
      }
      (23).toByte() -> {
        p1 as ModelScreenContract.Event
        Unit
      }
      (24).toByte() -> {
        p1 as ModelYearScreenContract.Event
        Unit
      }
      (25).toByte() -> {
        p1 as PriceScreenContract.Event
        Unit
      }
      (26).toByte() -> {
        // Price states follow the code 22 pattern: Success gets its first field nulled, and other
        // states pass through.
        val state = p1 as PriceScreenContract.State
        if (state is PriceScreenContract.State.Success) state.copy(null) else state
      }
      (27).toByte() -> {
        p1 as TransmissionTypeScreenContract.Event
        Unit
      }
      (28).toByte() -> {
        p1 as AnimatedContentTransitionScope<*>
        // togetherWith pairs the two transitions so they run at once: the new content fades in
        // while the old fades out over the same 300 ms.
        fadeIn(animationSpec = tween(durationMillis = 300)) togetherWith
          fadeOut(animationSpec = tween(durationMillis = 300))
      }
      else -> {
        // Any code outside 0 to 28, whether above 28 or negative, reaches this branch and treats
        // the argument as a VehicleCardEvent.
        p1 as VehicleCardEvent
        Unit
      }
    }
}
