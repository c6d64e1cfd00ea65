/*
 * Runs one of two checkbox callbacks for the vehicle comparison prompt. The constructor used picks
 * the callback: its argument order, with the screen name before or after the checkbox view, fixes
 * switchIndex at 0 or 1. Index 0 records the selection through the handler's tracker and shows a
 * notification snackbar anchored to the checkbox. Index 1 clears the handler's active selection,
 * unchecks and hides the checkbox, and stores that the screen has seen the comparison. Both paths
 * read and write state on the shared VehicleComparisonViewHandlerImpl.
 */
package com.welnezo.vehiclecomparison.impl.navigation;

import android.view.View;

import com.welnezo.core.tracking.gatagmanager.ScreenName;
import com.welnezo.tradein.impl.ui.webview.SnackbarDismissAction;
import com.welnezo.utils.snackbar.NotificationSnackbar;
import com.welnezo.vehiclecomparison.api.R;
import com.welnezo.vehiclecomparison.api.ui.VehicleComparisonCheckboxView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class VehicleComparisonSelectionAction implements Function0 {
    /**
     * Only the constructors set this, to 0 or 1. invoke treats every value other than 0 as the
     * clear-and-hide path.
     */
    public final /* synthetic */ byte switchIndex;
    public final /* synthetic */ VehicleComparisonCheckboxView checkboxView;
    public final /* synthetic */ VehicleComparisonViewHandlerImpl viewHandler;
    public final /* synthetic */ ScreenName screenName;

    public /* synthetic */ VehicleComparisonSelectionAction(VehicleComparisonViewHandlerImpl viewHandlerImpl, ScreenName screenName, VehicleComparisonCheckboxView vehicleComparisonCheckboxView) {
        this.switchIndex = 0;
        this.viewHandler = viewHandlerImpl;
        this.screenName = screenName;
        this.checkboxView = vehicleComparisonCheckboxView;
    }

    public /* synthetic */ VehicleComparisonSelectionAction(VehicleComparisonViewHandlerImpl viewHandlerImpl, VehicleComparisonCheckboxView vehicleComparisonCheckboxView, ScreenName screenName) {
        this.switchIndex = 1;
        this.viewHandler = viewHandlerImpl;
        this.checkboxView = vehicleComparisonCheckboxView;
        this.screenName = screenName;
    }

    @Override
    public final Object invoke() {
        switch (this.switchIndex) {
            case 0:
                viewHandler.tracker.trackNotifySelection(screenName);
                NotificationSnackbar notificationSnackbar = viewHandler.notificationSnackbar;
                // The snackbar is bound to the checkbox before snack is called, so the message
                // shows against this view; the text is resolved through the checkbox's own
                // context.
                notificationSnackbar.bind(checkboxView);
                notificationSnackbar.snack(checkboxView.getContext().getString(R.string.vehicle_comparison_notification_toast_message), 3000, new SnackbarDismissAction(checkboxView, (byte) 14));
                return Unit.INSTANCE;
            default:
                viewHandler.activeSelection = null;
                checkboxView.setChecked(false);
                // The seen flag is keyed by screenName.getValue(), so each screen keeps its own
                // flag. It is written as true only after the selection has been cleared and the
                // box unchecked.
                viewHandler.preferences.setHasSeenVehicleComparison(screenName.getValue(), true);
                // Hidden, so the checkbox takes no layout space.
                checkboxView.setVisibility(View.GONE);
                return Unit.INSTANCE;
        }
    }
}
