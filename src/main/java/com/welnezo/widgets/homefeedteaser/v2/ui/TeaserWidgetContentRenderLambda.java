/*
 * Re-runs one render method of a teaser widget entry, using the host, padding and changed flags
 * captured at construction and the Composer passed to invoke. Byte 0 renders the debug content and
 * every other value renders the normal content. Both paths pass the same adjusted flags, so only
 * the chosen method differs.
 */
package com.welnezo.widgets.homefeedteaser.v2.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.welnezo.widgets.v2.WidgetHost;
import com.welnezo.widgets.v2.WidgetPaddingValues;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TeaserWidgetContentRenderLambda implements Function2 {
    public final /* synthetic */ byte switchIndex;
    /**
     * Changed flags captured at construction and passed again on each invoke, not taken from the
     * second invoke argument.
     */
    public final /* synthetic */ int $changed;
    public final /* synthetic */ WidgetPaddingValues $paddingValues;
    public final /* synthetic */ TeaserV2WidgetEntry entry;
    public final /* synthetic */ WidgetHost widgetHost;

    public /* synthetic */ TeaserWidgetContentRenderLambda(TeaserV2WidgetEntry teaserV2WidgetEntry, WidgetHost widgetHost, WidgetPaddingValues widgetPaddingValues, int i, byte b) {
        this.switchIndex = b;
        this.entry = teaserV2WidgetEntry;
        this.widgetHost = widgetHost;
        this.$paddingValues = widgetPaddingValues;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.switchIndex;
        int i = this.$changed;
        WidgetPaddingValues widgetPaddingValues = this.$paddingValues;
        WidgetHost widgetHost = this.widgetHost;
        TeaserV2WidgetEntry teaserV2WidgetEntry = this.entry;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (b) {
            case 0:
                // Bit 0 is set on the captured flags before updateChangedFlags sees them. A
                // captured 4 goes in as 5, and a 5 stays 5.
                teaserV2WidgetEntry.RenderDebugWidgetContent(widgetHost, widgetPaddingValues, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            default:
                teaserV2WidgetEntry.RenderWidgetContent(widgetHost, widgetPaddingValues, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
        }
    }
}
