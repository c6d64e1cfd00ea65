/*
 * Forwards a String to TeaserWidgetEntryViewModel, and the constructor byte picks the call: 1
 * reports an item impression and every other value dismisses the teaser.
 */
package com.welnezo.widgets.homefeedteaser.v2.ui;

import com.welnezo.widgets.homefeedteaser.v2.TeaserWidgetEntryViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TeaserDismissAction implements Function1 {
    public final /* synthetic */ byte switchIndex;
    public final /* synthetic */ TeaserWidgetEntryViewModel viewModel;

    public /* synthetic */ TeaserDismissAction(TeaserWidgetEntryViewModel teaserWidgetEntryViewModel, byte b) {
        this.switchIndex = b;
        this.viewModel = teaserWidgetEntryViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.switchIndex;
        TeaserWidgetEntryViewModel teaserWidgetEntryViewModel = this.viewModel;
        // The cast runs before the switch, so a non-String argument throws for every index, the
        // impression path included.
        String str = (String) obj;
        switch (b) {
            case 0:
                teaserWidgetEntryViewModel.dismissTeaser(str);
                return Unit.INSTANCE;
            case 1:
                teaserWidgetEntryViewModel.onItemImpression(str);
                return Unit.INSTANCE;
            default:
                teaserWidgetEntryViewModel.dismissTeaser(str);
                return Unit.INSTANCE;
        }
    }
}
