package com.welnezo.vehiclecomparison.impl.navigation;

import com.welnezo.core.tracking.gatagmanager.ScreenName;
import com.welnezo.tradein.impl.ui.webview.SnackbarDismissAction;
import com.welnezo.utils.snackbar.NotificationSnackbar;
import com.welnezo.vehiclecomparison.api.R;
import com.welnezo.vehiclecomparison.api.ui.VehicleComparisonCheckboxView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs one of two actions for a comparison checkbox. The constructor used sets switchIndex, and
 * switchIndex decides which action runs.
 */
public final class VehicleComparisonSelectionAction implements Function0 {
    public final /* synthetic */ byte switchIndex;
    public final /* synthetic */ VehicleComparisonCheckboxView checkboxView;
    public final /* synthetic */ VehicleComparisonViewHandlerImpl viewHandler;
    public final /* synthetic */ ScreenName screenName;

    /**
     * Parameter order picks the branch. Screen name before the view gives switchIndex 0, the
     * notify path.
     */
    public /* synthetic */ VehicleComparisonSelectionAction(VehicleComparisonViewHandlerImpl viewHandlerImpl, ScreenName screenName, VehicleComparisonCheckboxView vehicleComparisonCheckboxView) {
        this.switchIndex = (byte) 0;
        this.viewHandler = viewHandlerImpl;
        this.screenName = screenName;
        this.checkboxView = vehicleComparisonCheckboxView;
    }

    /**
     * View before screen name gives switchIndex 1, the dismiss path. Swapping arguments at a call
     * site silently changes behaviour.
     */
    public /* synthetic */ VehicleComparisonSelectionAction(VehicleComparisonViewHandlerImpl viewHandlerImpl, VehicleComparisonCheckboxView vehicleComparisonCheckboxView, ScreenName screenName) {
        this.switchIndex = (byte) 1;
        this.viewHandler = viewHandlerImpl;
        this.checkboxView = vehicleComparisonCheckboxView;
        this.screenName = screenName;
    }

    @Override
    public final Object invoke() {
        byte b = this.switchIndex;
        ScreenName screenName = this.screenName;
        VehicleComparisonCheckboxView vehicleComparisonCheckboxView = this.checkboxView;
        VehicleComparisonViewHandlerImpl vehicleComparisonViewHandlerImpl = this.viewHandler;
        switch (b) {
            case 0:
                vehicleComparisonViewHandlerImpl.tracker.trackNotifySelection(screenName);
                NotificationSnackbar notificationSnackbar = vehicleComparisonViewHandlerImpl.notificationSnackbar;
                // The snackbar is bound to this checkbox again before each snack call.
                notificationSnackbar.bind(vehicleComparisonCheckboxView);
                String string = vehicleComparisonCheckboxView.getContext().getString(R.string.vehicle_comparison_notification_toast_message);
                notificationSnackbar.snack(string, 3000, new SnackbarDismissAction(vehicleComparisonCheckboxView, (byte) 14));
                return Unit.INSTANCE;
            // Reached for every switchIndex other than 0, although the constructors only ever set
            // 1.
            default:
                vehicleComparisonViewHandlerImpl.activeSelection = null;
                vehicleComparisonCheckboxView.setChecked(false);
                // The seen flag is keyed by the screen name value, so other screens are
                // unaffected.
                vehicleComparisonViewHandlerImpl.preferences.setHasSeenVehicleComparison(screenName.getValue(), true);
                // 8 is View.GONE, so the checkbox is hidden and takes no layout space.
                vehicleComparisonCheckboxView.setVisibility(8);
                return Unit.INSTANCE;
        }
    }
}
