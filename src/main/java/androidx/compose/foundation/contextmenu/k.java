/*
 * Calls one composable again, chosen by the selector byte a, using the arguments it captured when
 * it was built. Each constructor stores its arguments in the shared slots b, c, g, h and i, the
 * boolean d, and the two ints e and f. The same slot therefore holds different types from one case
 * to the next. invoke(composer, changed) casts the slots back and forwards the composer,
 * updateChangedFlags(e | 1) and f. The slots a constructor fills and the casts in the matching
 * case must stay in step, or invoke throws ClassCastException.
 */
package androidx.compose.foundation.contextmenu;

import android.os.Bundle;

import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material.CheckboxColors;
import androidx.compose.material.CheckboxKt;
import androidx.compose.material.ExposedDropdownMenuBoxScope;
import androidx.compose.material3.AppBarDslKt;
import androidx.compose.material3.AppBarMenuState;
import androidx.compose.material3.IconButtonColors;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.state.ToggleableState;
import androidx.compose.ui.window.PopupProperties;
import androidx.navigation.NavHostController;

import com.welnezo.andy.impl.ui.components.AndyComposerKt;
import com.welnezo.companion_search.api.CompanionSearchContextProvider;
import com.welnezo.companion_search.ui.CompanionSearchChatScreenKt;
import com.welnezo.core_compose.togglebutton.AS24OutlinedToggleButtonKt;
import com.welnezo.mygarage.impl.promo.MyGaragePromoCardKt;
import com.welnezo.mygarage.impl.ui.addvehicle.AddGarageVehicleUiState;
import com.welnezo.mygarage.impl.ui.addvehicle.GarageAddVehicleScaffoldUiKt;
import com.welnezo.mygarage.impl.ui.components.GarageAddVehicleColors;
import com.welnezo.mygarage.impl.ui.detail.GarageVehicleDetailRouteKt;
import com.welnezo.mygarage.impl.ui.detail.GarageVehicleDetailViewModel;
import com.welnezo.mygarage.impl.ui.overview.MyGarageScreenKt;
import com.welnezo.mygarage.impl.ui.vehicle.GarageVehicleDataOptions;
import com.welnezo.profile.contactdata.compose.contact_form.ContactFormDefaultKt;
import com.welnezo.search_vehicle_knowledge_hub.refine.VkhRefineStatePresentationKt;
import com.welnezo.vehicle_insertion.impl.ui.selection_screen.SelectionScreenNavigationKt;
import com.welnezo.vehicle_insertion.impl.ui.selection_screen.UiDependenciesProvider;
import com.welnezo.vehicle_insertion.impl.ui.selection_screen.screens.SelectionScreenViewModelsProvider;
import com.welnezo.widgets.v2.WidgetPaddingValues;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class k implements Function2 {
    // Selects which composable the restart lambda calls again.
    public final byte a;
    /**
     * Usually the callback argument, such as onClick, onDismissRequest or onCheckedChange. Case 3
     * stores its interaction source here instead.
     */
    public final Object b;
    /**
     * Usually the Modifier. Case 12 keeps its second Function0 here, case 14 keeps a List, and the
     * default case keeps the view-models provider.
     */
    public final Object c;
    /**
     * The one boolean argument of whichever composable is chosen, passed through unchanged.
     */
    public final boolean d;
    /**
     * Captured changed bits. invoke sets bit 0 before passing them on, e.g. 6 becomes 7 before
     * updateChangedFlags.
     */
    public final int e;
    /**
     * Defaults bitmask, forwarded unchanged as the composable's last argument.
     */
    public final int f;
    /**
     * Holds whichever remaining argument the chosen case reads first, so its type varies by
     * selector.
     */
    public final Object g;
    /**
     * Holds a remaining argument whose type depends on the selector.
     */
    public final Object h;
    /**
     * Holds a remaining argument whose type depends on the selector.
     */
    public final Object i;

    /**
     * Case 0: the context menu item. The label goes in g, the colors in h and the content in i.
     */
    public k(String label, boolean enabled, ContextMenuColors colors, Modifier modifier, Function3 content, Function0 onClick, int changed, int defaults) {
        this.a = 0;
        this.g = label;
        this.d = enabled;
        this.h = colors;
        this.c = modifier;
        this.i = content;
        this.b = onClick;
        this.e = changed;
        this.f = defaults;
    }

    /**
     * Only valid with classId 1 or 4, which read h and i the other way round. Case 1 takes h as
     * the interaction source and i as the colors; case 4 takes h as the colors and i as the
     * interaction source.
     */
    public k(ToggleableState state, Function0 onClick, Modifier modifier, boolean enabled, Object interactionSourceOrColors, Object colorsOrInteractionSource, int changed, int defaults, byte classId) {
        this.a = classId;
        this.g = state;
        this.b = onClick;
        this.c = modifier;
        this.d = enabled;
        this.h = interactionSourceOrColors;
        this.i = colorsOrInteractionSource;
        this.e = changed;
        this.f = defaults;
    }

    /**
     * Case 3. The interaction source goes in b rather than h, and invoke reads it from there.
     */
    public k(AppBarMenuState menuState, Modifier modifier, boolean enabled, Shape shape, IconButtonColors colors, MutableInteractionSource interactionSource, int changed, int defaults) {
        this.a = 3;
        this.g = menuState;
        this.c = modifier;
        this.d = enabled;
        this.h = shape;
        this.i = colors;
        this.b = interactionSource;
        this.e = changed;
        this.f = defaults;
    }

    /**
     * Case 9. The leading and trailing Function4 slots go in h and i, and the check-change
     * callback goes in b.
     */
    public k(String text, boolean checked, Modifier modifier, Function4 leadingContent, Function4 trailingContent, Function1 onCheckedChange, int changed, int defaults) {
        this.a = 9;
        this.g = text;
        this.d = checked;
        this.c = modifier;
        this.h = leadingContent;
        this.i = trailingContent;
        this.b = onCheckedChange;
        this.e = changed;
        this.f = defaults;
    }

    /**
     * Used for cases 2 and 5. The scope must be the material ExposedDropdownMenuBoxScope for 2 and
     * the material3 one for 5, because each case casts to its own type.
     */
    public k(Object scope, boolean expanded, Function0 onDismissRequest, Modifier modifier, ScrollState scrollState, Function3 content, int changed, int defaults, byte classId) {
        this.a = classId;
        this.g = scope;
        this.d = expanded;
        this.b = onDismissRequest;
        this.c = modifier;
        this.h = scrollState;
        this.i = content;
        this.e = changed;
        this.f = defaults;
    }

    /**
     * Used for cases 11 and 13. Case 11 reads g as the ui state, h as the data options and i as
     * the colors. Case 13 reads g as a List, h as a Function1 and i as a Set.
     */
    public k(Object stateOrVehicles, Object optionsOrCallback, boolean flag, Object colorsOrSelection, Function1 callback, Modifier modifier, int changed, int defaults, byte classId) {
        this.a = classId;
        this.g = stateOrVehicles;
        this.h = optionsOrCallback;
        this.d = flag;
        this.i = colorsOrSelection;
        this.b = callback;
        this.c = modifier;
        this.e = changed;
        this.f = defaults;
    }

    /**
     * Used for case 14 and for any selector that reaches the default case. Case 14 expects a
     * MutableState, two Lists and a ScrollState in g, h, c and i. The default case expects a
     * Bundle, a NavHostController, a view-models provider and a UiDependenciesProvider in the same
     * slots.
     */
    public k(Object stateOrArguments, Object itemsOrController, Object fieldsOrViewModels, Object scrollOrDependencies, boolean flag, Function1 callback, int changed, int defaults, byte classId) {
        this.a = classId;
        this.g = stateOrArguments;
        this.h = itemsOrController;
        this.c = fieldsOrViewModels;
        this.i = scrollOrDependencies;
        this.d = flag;
        this.b = callback;
        this.e = changed;
        this.f = defaults;
    }

    /**
     * Case 6. The colors go in g and the content lambda goes in i.
     */
    public k(Function0 onClick, Modifier modifier, boolean enabled, IconButtonColors colors, MutableInteractionSource interactionSource, Function2 content, int changed, int defaults) {
        this.a = 6;
        this.b = onClick;
        this.c = modifier;
        this.d = enabled;
        this.g = colors;
        this.h = interactionSource;
        this.i = content;
        this.e = changed;
        this.f = defaults;
    }

    /**
     * Case 7. The value goes in g, the placeholder in h, the value-change callback in i and the
     * submit callback in b.
     */
    public k(Modifier modifier, String value, String placeholder, boolean enabled, Function1 onValueChange, Function0 onSubmit, int changed, int defaults) {
        this.a = 7;
        this.c = modifier;
        this.g = value;
        this.h = placeholder;
        this.d = enabled;
        this.i = onValueChange;
        this.b = onSubmit;
        this.e = changed;
        this.f = defaults;
    }

    /**
     * Case 8. The context provider goes in h, with the two strings split across g and i.
     */
    public k(CompanionSearchContextProvider contextProvider, String firstText, String secondText, Function0 onClose, Modifier modifier, boolean flag, int changed, int defaults) {
        this.a = 8;
        this.h = contextProvider;
        this.g = firstText;
        this.i = secondText;
        this.b = onClose;
        this.c = modifier;
        this.d = flag;
        this.e = changed;
        this.f = defaults;
    }

    /**
     * Case 10. Three callbacks go in b, g and i, and the padding values go in h.
     */
    public k(boolean flag, Function0 primaryAction, Function0 secondaryAction, Modifier modifier, WidgetPaddingValues paddingValues, Function0 tertiaryAction, int changed, int defaults) {
        this.a = 10;
        this.d = flag;
        this.b = primaryAction;
        this.g = secondaryAction;
        this.c = modifier;
        this.h = paddingValues;
        this.i = tertiaryAction;
        this.e = changed;
        this.f = defaults;
    }

    /**
     * Case 12 has no Modifier. The second Function0 goes in c and the result callback in i.
     */
    public k(String vehicleId, GarageVehicleDetailViewModel viewModel, boolean flag, Function0 primaryAction, Function0 secondaryAction, Function1 resultCallback, int changed, int defaults) {
        this.a = 12;
        this.g = vehicleId;
        this.h = viewModel;
        this.d = flag;
        this.b = primaryAction;
        this.c = secondaryAction;
        this.i = resultCallback;
        this.e = changed;
        this.f = defaults;
    }

    /**
     * Case 15. The two extra strings go in h and i, and the click callback in b.
     */
    public k(String text, Modifier modifier, String secondaryText, Function0 onClick, String actionText, boolean flag, int changed, int defaults) {
        this.a = 15;
        this.g = text;
        this.c = modifier;
        this.h = secondaryText;
        this.b = onClick;
        this.i = actionText;
        this.d = flag;
        this.e = changed;
        this.f = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        byte classId = this.a;
        final int changed = this.e;
        final Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (classId) {
            case 0:
                PopupProperties popupProperties = ContextMenuUiKt.a;
                ContextMenuUiKt.ContextMenuItem((String) this.g, this.d, (ContextMenuColors) this.h, (Modifier) this.c, (Function3) this.i, (Function0) this.b, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), this.f);
                return Unit.INSTANCE;
            case 1:
                float checkboxConstant = CheckboxKt.a;
                CheckboxKt.TriStateCheckbox((ToggleableState) this.g, (Function0) this.b, (Modifier) this.c, this.d, (MutableInteractionSource) this.h, (CheckboxColors) this.i, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), this.f);
                return Unit.INSTANCE;
            case 2:
                ((ExposedDropdownMenuBoxScope) this.g).ExposedDropdownMenu(this.d, (Function0) this.b, (Modifier) this.c, (ScrollState) this.h, (Function3) this.i, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), this.f);
                return Unit.INSTANCE;
            case 3:
                // The interaction source is read from b, matching where the case 3 constructor
                // stored it.
                AppBarDslKt.AppBarOverflowIndicator((AppBarMenuState) this.g, (Modifier) this.c, this.d, (Shape) this.h, (IconButtonColors) this.i, (MutableInteractionSource) this.b, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), this.f);
                return Unit.INSTANCE;
            case 4:
                float material3CheckboxConstant = androidx.compose.material3.CheckboxKt.a;
                // This call takes colors before the interaction source, which is the reverse of
                // case 1.
                androidx.compose.material3.CheckboxKt.TriStateCheckbox((ToggleableState) this.g, (Function0) this.b, (Modifier) this.c, this.d, (androidx.compose.material3.CheckboxColors) this.h, (MutableInteractionSource) this.i, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), this.f);
                return Unit.INSTANCE;
            case 5:
                ((androidx.compose.material3.ExposedDropdownMenuBoxScope) this.g).ExposedDropdownMenu(this.d, (Function0) this.b, (Modifier) this.c, (ScrollState) this.h, (Function3) this.i, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), this.f);
                return Unit.INSTANCE;
            case 6:
                // The colors are read from g and the content from i, mirroring the case 6
                // constructor.
                IconButtonKt.IconButton((Function0) this.b, (Modifier) this.c, this.d, (IconButtonColors) this.g, (MutableInteractionSource) this.h, (Function2) this.i, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), this.f);
                return Unit.INSTANCE;
            case 7:
                AndyComposerKt.AndyComposer((Modifier) this.c, (String) this.g, (String) this.h, this.d, (Function1) this.i, (Function0) this.b, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), this.f);
                return Unit.INSTANCE;
            case 8:
                CompanionSearchChatScreenKt.CompanionSearchChatScreen((CompanionSearchContextProvider) this.h, (String) this.g, (String) this.i, (Function0) this.b, (Modifier) this.c, this.d, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), this.f);
                return Unit.INSTANCE;
            case 9:
                AS24OutlinedToggleButtonKt.AS24OutlinedToggleButton((String) this.g, this.d, (Modifier) this.c, (Function4) this.h, (Function4) this.i, (Function1) this.b, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), this.f);
                return Unit.INSTANCE;
            case 10:
                MyGaragePromoCardKt.MyGaragePromoCard(this.d, (Function0) this.b, (Function0) this.g, (Modifier) this.c, (WidgetPaddingValues) this.h, (Function0) this.i, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), this.f);
                return Unit.INSTANCE;
            case 11:
                // The Modifier is the last slot argument here, after the Function1 from b.
                GarageAddVehicleScaffoldUiKt.GarageAddVehicleForm((AddGarageVehicleUiState) this.g, (GarageVehicleDataOptions) this.h, this.d, (GarageAddVehicleColors) this.i, (Function1) this.b, (Modifier) this.c, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), this.f);
                return Unit.INSTANCE;
            case 12:
                // The second Function0 is taken from c, so c must not hold a Modifier for this
                // case.
                GarageVehicleDetailRouteKt.GarageVehicleDetailRoute((String) this.g, (GarageVehicleDetailViewModel) this.h, this.d, (Function0) this.b, (Function0) this.c, (Function1) this.i, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), this.f);
                return Unit.INSTANCE;
            case 13:
                // g must be a List and i a Set, or the casts fail.
                MyGarageScreenKt.GarageVehicleList((List) this.g, (Function1) this.h, this.d, (Set) this.i, (Function1) this.b, (Modifier) this.c, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), this.f);
                return Unit.INSTANCE;
            case 14:
                // No Modifier is passed. The second List comes from c and the ScrollState from i.
                ContactFormDefaultKt.ContactFormDefault((MutableState) this.g, (List) this.h, (List) this.c, (ScrollState) this.i, this.d, (Function1) this.b, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), this.f);
                return Unit.INSTANCE;
            case 15:
                // The Modifier comes second, between the two strings read from g and h.
                VkhRefineStatePresentationKt.VkhRefineStatePresentation((String) this.g, (Modifier) this.c, (String) this.h, (Function0) this.b, (String) this.i, this.d, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), this.f);
                return Unit.INSTANCE;
            default:
                // Any selector not matched above lands here, so a wrong classId with other slot
                // types fails at these casts.
                SelectionScreenNavigationKt.SelectionScreenNavigation((Bundle) this.g, (NavHostController) this.h, (SelectionScreenViewModelsProvider) this.c, (UiDependenciesProvider) this.i, this.d, (Function1) this.b, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), this.f);
                return Unit.INSTANCE;
        }
    }
}
