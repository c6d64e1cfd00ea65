/*
 * Packs three different composable bodies into one three-argument function, picked by the kind
 * byte that each constructor sets. Kind 0 draws a context-menu item, kind 1 draws a contact form
 * with optional chat and error sections, and any other value hosts a selection-screen navigation
 * inside a box. Each constructor stores its captured values in the same generic fields, and invoke
 * casts them back according to kind. At call time the arguments are a per-kind value, the Composer
 * and the changed bitmask, and every branch follows the same order: change bits, skip decision,
 * traced body, Unit.
 */
package androidx.compose.foundation.contextmenu;

import android.os.Bundle;

import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.internal.InlineClassHelperKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.navigation.NavHostController;

import com.welnezo.fraud_report_impl.ui.screen.ChatErrorCallbackWrapper;
import com.welnezo.profile.contactdata.compose.ContactDataScreenKt;
import com.welnezo.profile.contactdata.compose.contact_form.ContactFormFieldsKt;
import com.welnezo.profile.contactdata.compose.sections.ChatKt;
import com.welnezo.profile.contactdata.compose.sections.ConditionsAndButtonsKt;
import com.welnezo.profile.contactdata.viewmodel.InputData;
import com.welnezo.vehicle_insertion.impl.ui.VehicleInsertionScreenComposablesKt;
import com.welnezo.vehicle_insertion.impl.ui.selection_screen.SelectionScreenNavigationKt;
import com.welnezo.vehicle_insertion.impl.ui.selection_screen.UiDependenciesProvider;
import com.welnezo.vehicle_insertion.impl.ui.selection_screen.screens.SelectionScreenViewModelsProvider;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import unnamed.NodeUpdaterHelpers;

public final class ContextMenuContentLambda implements Function3 {
    /**
     * Stored as a plain function. invoke casts it to Function0 for kind 0 and to Function1 for the
     * other kinds.
     */
    public final Object callback;
    public final boolean flag;
    /**
     * The meaning of first through fourth depends on kind, so a cast in invoke must match the
     * constructor that set kind.
     */
    public final Object first;
    /**
     * Set only by the constructors to 0, 1 or 2. invoke sends any value other than 0 and 1 to the
     * default branch.
     */
    public final byte kind;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Kind 0 captures a label producer, a menu scope, a modifier, the flag, a three-argument
     * content function and a no-argument callback.
     */
    public ContextMenuContentLambda(Function2 function2, ContextMenuScope contextMenuScope, Modifier modifier, boolean z, Function3 function3, Function0 function0) {
        this.kind = (byte) 0;
        this.first = function2;
        this.second = contextMenuScope;
        this.third = modifier;
        this.flag = z;
        this.fourth = function3;
        this.callback = function0;
    }

    /**
     * Kind 1 captures the form state holder, two parallel lists, the scroll state, the flag and an
     * action handler.
     */
    public ContextMenuContentLambda(MutableState mutableState, List list, List list2, ScrollState scrollState, boolean z, Function1 function1) {
        this.kind = (byte) 1;
        this.first = mutableState;
        this.second = list;
        this.third = list2;
        this.fourth = scrollState;
        this.flag = z;
        this.callback = function1;
    }

    /**
     * Kind 2 captures the flag, the navigation arguments bundle, the nav controller, two providers
     * and an action handler. The field order differs from the parameter order, with flag set
     * first.
     */
    public ContextMenuContentLambda(boolean z, Bundle bundle, NavHostController navHostController, SelectionScreenViewModelsProvider selectionScreenViewModelsProvider, UiDependenciesProvider uiDependenciesProvider, Function1 function1) {
        this.kind = (byte) 2;
        this.flag = z;
        this.first = bundle;
        this.second = navHostController;
        this.third = selectionScreenViewModelsProvider;
        this.fourth = uiDependenciesProvider;
        this.callback = function1;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        // Reads every field into a local once, so each branch only casts the locals it needs.
        byte b = this.kind;
        boolean flag = this.flag;
        Function callback2 = this.callback;
        Object fourth2 = this.fourth;
        Object third2 = this.third;
        Object second2 = this.second;
        Object obj = this.first;
        switch (b) {
            case 0: {
                Function2 function2 = (Function2) obj;
                ContextMenuScope contextMenuScope = (ContextMenuScope) second2;
                Modifier modifier2 = (Modifier) third2;
                Function3 function3 = (Function3) fourth2;
                Function0 function0 = (Function0) callback2;
                ContextMenuColors contextMenuColors = (ContextMenuColors) p0;
                Composer composer = (Composer) p1;
                // The Integer is the changed bitmask that Compose passes with the call. Bit 0
                // forces execution, and each parameter has a 3-bit slot starting at bit 1.
                int dirty = ((Integer) p2).intValue();
                // A zero slot means the caller did not report whether the colors changed, so the
                // composer is asked. For example, unchanged colors set 2 and changed colors set 4.
                if ((dirty & 6) == 0) {
                    dirty |= composer.changed(contextMenuColors) ? 4 : 2;
                }
                // Skips the item when nothing it depends on has changed
                if (composer.shouldExecute((dirty & 19) != 18, dirty & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        // The trace key and label only name this body in composition traces and
                        // have no effect on output.
                        ComposerKt.traceEventStart(-1789283891, dirty, -1, "androidx.compose.foundation.contextmenu.ContextMenuScope.item.<anonymous> (ContextMenuUi.kt:297)");
                    }
                    // The label is computed as a composable call with no change bits. A blank
                    // result, such as an empty string or only spaces, stops composition with an
                    // IllegalStateException.
                    String str = (String) function2.invoke(composer, 0);
                    if (StringsKt.isBlank(str)) {
                        InlineClassHelperKt.throwIllegalStateException("Label must not be blank");
                    }
                    // The colors' change slot, bits 1 to 3, is shifted by 9 into bits 10 to 12
                    // (mask 0x1c00). That is the slot of the fourth argument, where the colors are
                    // passed here.
                    contextMenuScope.a.invoke(modifier2, str, flag, contextMenuColors, function3, function0, composer, dirty << 9 & 0x1c00);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping keeps the output from the last run, which is correct only when the
                    // skip test found no changed input.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                MutableState inputCrossContactData = (MutableState) obj;
                List dealerLabels = (List) second2;
                List dealerEmails = (List) third2;
                ScrollState scrollState = (ScrollState) fourth2;
                Function1 onAction = (Function1) callback2;
                Composer composer = (Composer) p1;
                int dirty = ((Integer) p2).intValue();
                // p0 is never read in this kind, so only bit 4 and the force bit are tested. A
                // masked value of 16 means there is no change and no forced run.
                if (composer.shouldExecute((dirty & 17) != 16, dirty & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-303390916, dirty, -1, "com.welnezo.profile.contactdata.compose.contact_form.ContactFormDefault.<anonymous> (ContactFormDefault.kt:27)");
                    }
                    // this.flag holds the same value as the local flag read earlier.
                    ContactFormFieldsKt.ContactFormFields(inputCrossContactData, dealerLabels, dealerEmails, scrollState, this.flag, onAction, composer, 0);
                    // Each branch opens a replace group with its own key, even when empty, so the
                    // slot table stays consistent when the condition flips between recompositions.
                    if (((InputData) inputCrossContactData.getValue()).getHasToShowChatSettings()) {
                        composer.startReplaceGroup(-1707248568);
                        ChatKt.ChatOptIn(inputCrossContactData, dealerEmails, composer, 0);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-1707127482);
                        composer.endReplaceGroup();
                    }
                    if (((InputData) inputCrossContactData.getValue()).getHasChatNicknameError()) {
                        composer.startReplaceGroup(-1707072240);
                        // The wrapper is rebuilt only when the handler changed or nothing is
                        // stored yet, so the dialog keeps getting the same callback instance
                        // across recompositions.
                        boolean changed = composer.changed(onAction);
                        Object it = composer.rememberedValue();
                        if (changed || it == Composer.Companion.getEmpty()) {
                            it = new ChatErrorCallbackWrapper(onAction, (byte) 25);
                            composer.updateRememberedValue(it);
                        }
                        ContactDataScreenKt.ChatErrorMessageDialog((Function0) it, composer, 0);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-1706989594);
                        composer.endReplaceGroup();
                    }
                    // Reads the state value again rather than using a cached copy, so the buttons
                    // and the delete-account flag reflect the latest form data.
                    ConditionsAndButtonsKt.Buttons((InputData) inputCrossContactData.getValue(), onAction, ((InputData) inputCrossContactData.getValue()).getHasToShowDeleteAccount(), composer, InputData.$stable);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Bundle arguments = (Bundle) obj;
                NavHostController navHostController = (NavHostController) second2;
                SelectionScreenViewModelsProvider viewModelsProvider = (SelectionScreenViewModelsProvider) third2;
                UiDependenciesProvider uiDependenciesProvider = (UiDependenciesProvider) fourth2;
                Function1 onAction = (Function1) callback2;
                PaddingValues paddingValues = (PaddingValues) p0;
                Composer composer = (Composer) p1;
                int dirty = ((Integer) p2).intValue();
                KProperty[] properties = VehicleInsertionScreenComposablesKt.delegatedProperties;
                // Same slot check as kind 0, this time for the padding values supplied by the
                // enclosing scaffold.
                if ((dirty & 6) == 0) {
                    dirty |= composer.changed(paddingValues) ? 4 : 2;
                }
                if (composer.shouldExecute((dirty & 19) != 18, dirty & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1169659714, dirty, -1, "com.welnezo.vehicle_insertion.impl.ui.ShowModalBottomSheetLayout.<anonymous> (VehicleInsertionScreenComposables.kt:169)");
                    }
                    // The scaffold padding is only applied when the flag is set
                    Modifier modifier = flag ? PaddingKt.padding(Modifier.Companion, paddingValues) : Modifier.Companion;
                    // The box aligns its content to the top-start corner. The false argument does
                    // not pass minimum constraints on to the children.
                    MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
                    // The 64-bit composite key hash is folded to an int, because the node setter
                    // takes an int.
                    int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
                    ComposeUiNode.Companion companion2 = ComposeUiNode.Companion;
                    Function0<ComposeUiNode> constructor = companion2.getConstructor();
                    // Emitting a layout node needs an applier, so composing without one fails here
                    // before any node is touched.
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    composer.startReusableNode();
                    // On first composition a new node is built from the constructor. On
                    // recomposition the existing node at this position is reused.
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    Composer updater = Updater.constructor_impl(composer);
                    // The measure policy, the composition locals, the key hash and the modifier
                    // are written into the node through the updater before the children are
                    // emitted.
                    NodeUpdaterHelpers.setMeasurePolicyAndLocalMap(companion2, updater, measurePolicy, updater, localMap);
                    Updater.set_impl(updater, materialized, NodeUpdaterHelpers.setCompositeKeyHash(companion2, updater, compositeKeyHash, updater));
                    BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
                    // The flag is not forwarded; the navigation always receives false. The mask
                    // merges the providers' stability bits into the slots of the third and fourth
                    // arguments.
                    SelectionScreenNavigationKt.SelectionScreenNavigation(arguments, navHostController, viewModelsProvider, uiDependenciesProvider, false, onAction, composer, (SelectionScreenViewModelsProvider.$stable << 6) | (UiDependenciesProvider.$stable << 9), 16);
                    // Closes the node that startReusableNode opened. Without it, later emitted
                    // nodes would be attached inside the box.
                    composer.endNode();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                // All three branches return Unit, matching the function's use as a content lambda
                // with no result.
                return Unit.INSTANCE;
            }
        }
    }
}
