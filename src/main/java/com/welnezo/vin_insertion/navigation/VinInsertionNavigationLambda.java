/*
 * Packs many unrelated one-argument callbacks for the VIN insertion screens into one class, with
 * the constructor byte selecting which body invoke runs. Any value outside 0 to 28 falls to the
 * default. Cases 0, 2 and 4 set the navigation argument type for the scan, vehicle info and VIN
 * confirmation destinations, and cases 1, 3 and 5 build the matching routes from a String array.
 * The remaining cases mark Compose semantics as a heading or a button, read a validation error
 * type, unbind a home feed ad view, or only check that the argument is a String. Each caller must
 * pass the argument type that its case casts to.
 */
package com.welnezo.vin_insertion.navigation;

import androidx.compose.ui.semantics.Role;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.navigation.NavArgumentBuilder;

import com.welnezo.vin_insertion.tracking.VinInsertionTrackingImpl;
import com.welnezo.vin_insertion.tracking.vinvalidationtracker.VinValidationTracker;
import com.welnezo.widgets.homefeedad.ui.HomeFeedAdView;

import kotlin.Unit;
import kotlin.collections.ArraysKt___ArraysKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class VinInsertionNavigationLambda implements Function1 {
    /**
     * Fixed at construction and never changed, so one instance always runs the same case.
     */
    public final /* synthetic */ byte switchIndex;

    public /* synthetic */ VinInsertionNavigationLambda(byte b) {
        this.switchIndex = b;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.switchIndex) {
            case (byte) 0:
                ((NavArgumentBuilder) obj).setType(VinInsertionDestinations.ScanVinDestination.Args.CanShowManualEntry.getType());
                return Unit.INSTANCE;
            case (byte) 1:
                // Missing entries are filled so the route always gets exactly two values: an empty
                // string for the first and "false" for the second. For example, {"ABC"} becomes
                // {"ABC", "false"} and an empty array becomes {"", "false"}; entries past index 1
                // are dropped.
                String[] args = (String[]) obj;
                VinInsertionDestinations.ScanVinDestination scanVinDestination = VinInsertionDestinations.ScanVinDestination.INSTANCE;
                String first = ArraysKt___ArraysKt.getOrNull(args, 0);
                String second = ArraysKt___ArraysKt.getOrNull(args, 1);
                return VinInsertionDestinationsKt._access$addArgsToRoute("scan-vin-destination", new String[]{first == null ? "" : first, second == null ? "false" : second});
            case (byte) 2:
                ((NavArgumentBuilder) obj).setType(VinInsertionDestinations.VehicleInfoDestination.Args.VinNumber.getType());
                return Unit.INSTANCE;
            case (byte) 3:
                // Unlike case 1, the array is passed on as given, with no defaults filled in and
                // no length check.
                return VinInsertionDestinationsKt._access$addArgsToRoute("vehicle-info-destination", (String[]) obj);
            case (byte) 4:
                ((NavArgumentBuilder) obj).setType(VinInsertionDestinations.VinConfirmationDestination.Args.VinNumbers.getType());
                return Unit.INSTANCE;
            case (byte) 5:
                return VinInsertionDestinationsKt._access$addArgsToRoute("vin-confirmation-destination", (String[]) obj);
            case (byte) 6:
                VinValidationTracker.VinValidationData vinValidationData = (VinValidationTracker.VinValidationData) obj;
                VinInsertionTrackingImpl.Companion companion = VinInsertionTrackingImpl.Companion;
                // Returns the error type taken from the validation data rather than Unit, so
                // callers of this case get a value back.
                return vinValidationData.getValidationErrorType();
            case (byte) 7:
                SemanticsPropertiesKt.heading((SemanticsPropertyReceiver) obj);
                return Unit.INSTANCE;
            case (byte) 8:
                SemanticsPropertiesKt.heading((SemanticsPropertyReceiver) obj);
                return Unit.INSTANCE;
            case (byte) 9:
                ((String) obj).getClass();
                return Unit.INSTANCE;
            case (byte) 10:
                ((String) obj).getClass();
                return Unit.INSTANCE;
            case (byte) 11:
                SemanticsPropertiesKt.heading((SemanticsPropertyReceiver) obj);
                return Unit.INSTANCE;
            case (byte) 12:
                SemanticsPropertiesKt.heading((SemanticsPropertyReceiver) obj);
                return Unit.INSTANCE;
            case (byte) 13:
                // Gives the node the button role rather than marking it as a heading.
                SemanticsPropertiesKt.setRole_kuIjeqM((SemanticsPropertyReceiver) obj, Role.Companion.getButton_o7Vup1c());
                return Unit.INSTANCE;
            case (byte) 14:
                ((String) obj).getClass();
                return Unit.INSTANCE;
            case (byte) 15:
                ((String) obj).getClass();
                return Unit.INSTANCE;
            case (byte) 16:
                ((String) obj).getClass();
                return Unit.INSTANCE;
            case (byte) 17:
                ((String) obj).getClass();
                return Unit.INSTANCE;
            case (byte) 18:
                ((String) obj).getClass();
                return Unit.INSTANCE;
            case (byte) 19:
                ((String) obj).getClass();
                return Unit.INSTANCE;
            case (byte) 20:
                // Returns the result of StringsKt.C for the string and a single "\n" separator
                // instead of Unit.
                return StringsKt.C((String) obj, new String[]{"\n"}, false, 0, 6);
            case (byte) 21:
                SemanticsPropertiesKt.heading((SemanticsPropertyReceiver) obj);
                return Unit.INSTANCE;
            case (byte) 22:
                SemanticsPropertiesKt.heading((SemanticsPropertyReceiver) obj);
                return Unit.INSTANCE;
            case (byte) 23:
                SemanticsPropertiesKt.heading((SemanticsPropertyReceiver) obj);
                return Unit.INSTANCE;
            case (byte) 24:
                SemanticsPropertiesKt.heading((SemanticsPropertyReceiver) obj);
                return Unit.INSTANCE;
            case (byte) 25:
                ((HomeFeedAdView) obj).unbind();
                return Unit.INSTANCE;
            case (byte) 26:
                ((String) obj).getClass();
                return Unit.INSTANCE;
            case (byte) 27:
                ((String) obj).getClass();
                return Unit.INSTANCE;
            case (byte) 28:
                ((String) obj).getClass();
                return Unit.INSTANCE;
            default:
                ((String) obj).getClass();
                return Unit.INSTANCE;
        }
    }
}
