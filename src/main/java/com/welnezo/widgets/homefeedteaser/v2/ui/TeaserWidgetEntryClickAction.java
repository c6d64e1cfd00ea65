/*
 * Forwards a clicked String to TeaserWidgetEntryViewModel together with a Context captured at
 * construction. Bytes 0 and 2 trigger the primary action, and 1 and any other value handle a span
 * click. Every call on one instance passes the same Context, so that Context stays referenced for
 * as long as this object is held.
 */
package com.welnezo.widgets.homefeedteaser.v2.ui;

import android.content.Context;

import com.welnezo.widgets.homefeedteaser.v2.TeaserWidgetEntryViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TeaserWidgetEntryClickAction implements Function1 {
    public final /* synthetic */ byte switchIndex;
    public final /* synthetic */ Context context;
    public final /* synthetic */ TeaserWidgetEntryViewModel viewModel;

    public /* synthetic */ TeaserWidgetEntryClickAction(TeaserWidgetEntryViewModel teaserWidgetEntryViewModel, Context context, byte b) {
        this.switchIndex = b;
        this.viewModel = teaserWidgetEntryViewModel;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.switchIndex;
        Context context = this.context;
        TeaserWidgetEntryViewModel teaserWidgetEntryViewModel = this.viewModel;
        // The cast runs before the switch, so each index needs a String argument and fails with
        // ClassCastException before reaching the view model.
        String str = (String) obj;
        switch (b) {
            case 0:
                teaserWidgetEntryViewModel.onPrimaryAction(str, context);
                return Unit.INSTANCE;
            case 1:
                teaserWidgetEntryViewModel.onSpanClick(str, context);
                return Unit.INSTANCE;
            case 2:
                teaserWidgetEntryViewModel.onPrimaryAction(str, context);
                return Unit.INSTANCE;
            default:
                teaserWidgetEntryViewModel.onSpanClick(str, context);
                return Unit.INSTANCE;
        }
    }
}
