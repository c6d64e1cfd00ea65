/*
 * Packs up to three object arguments and two ints into one object, and the byte `a` picks which
 * composable `invoke` calls with them. Each constructor only places its parameters into the same
 * six fields, in its own order, so the caller must pick the constructor and kind byte that match
 * the field layout its target branch reads back. Most branches recompose a library or app
 * composable and return `Unit`. Case 16 is different: it is a content lambda that reads the
 * incoming change mask itself and builds a row layout by hand with the composer.
 */
package androidx.compose.foundation.contextmenu

import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactoryKt
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnableItemKt
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnedItemList
import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider_androidKt
import androidx.compose.foundation.text.n0
import androidx.compose.material.ListItemKt
import androidx.compose.material.MaterialTheme
import androidx.compose.material.SnackbarHostKt
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.internal.ExposedDropdownMenuPopup_androidKt
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.CheckboxKt
import androidx.compose.material3.DatePickerColors
import androidx.compose.material3.DatePickerKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.MenuDefaults
import androidx.compose.material3.NavigationDrawerKt
import androidx.compose.material3.TimePickerColors
import androidx.compose.material3.TimePickerKt
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.window.PopupPositionProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LifecycleEffectKt
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHostKt

import com.welnezo.companion_search.dash.DashFavoriteConfirmationKt
import com.welnezo.companion_search.dash.DashFavoriteConfirmationState
import com.welnezo.contact.automatch.AutomatchViewKt
import com.welnezo.core.ui.theme.SpacingKt
import com.welnezo.core.ui.theme.ThemeKt
import com.welnezo.core_compose.dash.DashChipActions
import com.welnezo.core_compose.dash.DashChipContent
import com.welnezo.core_compose.dash.DashChipGroupActions
import com.welnezo.core_compose.dash.DashChipGroupContent
import com.welnezo.core_compose.dash.DashChipsKt
import com.welnezo.core_compose.dash.DashRankingTagKt
import com.welnezo.core_compose.dash.DashRecommendationRanking
import com.welnezo.core_compose.generics.widgets.GenericActionWidgetKt
import com.welnezo.core_compose.generics.widgets.GenericActionWidgetState
import com.welnezo.core_compose.switcher.textbased.TextSwitcherConfig
import com.welnezo.decision_page.impl.ui.decision_page_screen.states.DecisionWidgetState
import com.welnezo.decision_page.impl.ui.decision_page_screen.widgets.BaseWidgetBaselineKt
import com.welnezo.decision_page.impl.ui.decision_page_screen.widgets.CustomStyling
import com.welnezo.design_system.adapters.design_system.As24SurfaceKt
import com.welnezo.design_system.adapters.design_system.SurfaceStyle
import com.welnezo.development.chat.ChatSettingsScreenKt
import com.welnezo.directsales.price.BenefitWidgetKt
import com.welnezo.directsales.ui.model.Benefit
import com.welnezo.filterui.ui.textswitch.TextBasedSwitchComponentKt
import com.welnezo.filterui.ui.vkh.VkhRefineCardKt
import com.welnezo.filterui.ui.vkh.VkhRefineCardUiModel
import com.welnezo.finance.widgets.dynamic.views.compose.slice.ExtendedInsuranceSliceItemKt
import com.welnezo.listings.phototipsstory.ui.PhotoTip6Kt
import com.welnezo.onboarding.ui.component.LocationSuggestionItemKt

import unnamed.CallbackLambda
import unnamed.LayoutNodeUpdates

// Restart lambda shared by several composables: [a] selects the composable that is called again
// with the captured arguments and change flags.
class h : Function2<Any?, Any?, Any?> {
    /**
     * Branch selector read by `invoke`. Values 0 through 28 have their own branches, and any other
     * value falls through to the `else` branch (`LocationSuggestionItem`).
     */
    @JvmField val a: Byte
    /**
     * `b`, `c` and `f` hold the object arguments and `d` holds an int. Each branch casts them to
     * its target's parameter types, so a mismatch between constructor and kind shows up only as a
     * `ClassCastException` when `invoke` runs.
     */
    @JvmField val b: Any?
    @JvmField val c: Any?
    @JvmField val f: Any?
    @JvmField val d: Int
    /**
     * In most branches `d` is the caller's change mask and `e` its defaults mask. In branches 2, 8
     * and 27, `d` is a plain positional int and `e` is the change mask. In branch 16 they are
     * passed on to `AutomatchHeader` and `AutomatchBody`.
     */
    @JvmField val e: Int

    /**
     * The only constructor that takes the kind first. It stores the `Modifier` in `b`, `first` in
     * `c` and the lambda in `f`.
     */
    constructor(kind: Byte, number: Int, flags: Int, modifier: Modifier, first: Any?, content: Function<*>) {
        a = kind
        b = modifier
        c = first
        f = content
        d = number
        e = flags
    }

    /**
     * The int sits in the second position here, which keeps this signature apart from the next
     * ones during overload resolution. `second` goes to `b` and `third` goes to `f`.
     */
    constructor(first: Any?, number: Int, second: Any?, third: Any?, flags: Int, kind: Byte) {
        a = kind
        c = first
        d = number
        b = second
        f = third
        e = flags
    }

    /**
     * This layout matches the previous constructor except that the int comes third, so callers
     * whose arguments are ordered this way land on the same field mapping.
     */
    constructor(first: Any?, second: Any?, number: Int, third: Any?, flags: Int, kind: Byte) {
        a = kind
        c = first
        b = second
        d = number
        f = third
        e = flags
    }

    /**
     * Overload resolution picks this constructor over the next one whenever the third argument is
     * statically a `Modifier`. The second argument then goes to `f` and the modifier to `b`, while
     * the next constructor puts its second argument in `b` and its third in `f`, so the static
     * type decides the layout.
     */
    constructor(first: Any?, third: Any?, modifier: Modifier, number: Int, flags: Int, kind: Byte) {
        a = kind
        c = first
        f = third
        b = modifier
        d = number
        e = flags
    }

    /**
     * A general layout: first to `c`, second to `b`, third to `f`, then the int and the flags.
     */
    constructor(first: Any?, second: Any?, third: Any?, number: Int, flags: Int, kind: Byte) {
        a = kind
        c = first
        b = second
        f = third
        d = number
        e = flags
    }

    /**
     * Fixes the kind to 8 and fills exactly the fields that branch 8 reads, with the `Int`
     * argument kept in `d` as a positional value.
     */
    constructor(modifier: Modifier, number: Int, onChange: Function1<*, *>, colors: DatePickerColors, flags: Int) {
        a = 8
        b = modifier
        d = number
        c = onChange
        f = colors
        e = flags
    }

    /**
     * `composerArg` is always cast to `Composer`. `changedArg` is read only by branch 16, because
     * the other branches take their masks from the captured `d` or `e`.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        // The byte is widened to `Int` for the `when`. Negative bytes also fall through to the
        // `else` branch.
        when (this.a.toInt()) {
            // Worked mask: if the caller captured `d = 6`, the callee receives
            // `updateChangedFlags(7)`. ORing in bit 0 marks the call as forced, so the callee does
            // not skip on restart.
            0 -> {
                ContextMenuUiKt.a
                ContextMenuUiKt.ContextMenuColumn(
                    c as ContextMenuColors,
                    b as Modifier,
                    f as Function3<*, *, *, *>,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(d or 1),
                    e,
                )
            }
            // Reads the fields as `b` = `Modifier`, `c` = colors and `f` = builder lambda, which
            // is the reverse of branch 0's use of `b` and `c`.
            1 -> {
                ContextMenuUiKt.a
                ContextMenuUiKt.ContextMenuColumnBuilder(
                    b as Modifier,
                    c as ContextMenuColors,
                    f as Function1<*, *>,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(d or 1),
                    e,
                )
            }
            // Here `d` is a positional int passed straight through and `e` supplies the change
            // mask, with bit 0 forced the same way.
            2 -> LazyLayoutItemContentFactoryKt.a(
                c as LazyLayoutItemProvider,
                b,
                d,
                f,
                composer,
                RecomposeScopeImplKt.updateChangedFlags(e or 1),
            )
            // `c` is passed untyped as the key and `d` as the index. The pinned list comes from
            // `b` and the content from `f`.
            3 -> LazyLayoutPinnableItemKt.LazyLayoutPinnableItem(
                c,
                d,
                b as LazyLayoutPinnedItemList,
                f as Function2<*, *, *>,
                composer,
                RecomposeScopeImplKt.updateChangedFlags(e or 1),
            )
            // Passes a `Modifier`, a one-argument callback and the content, with the masks taken
            // from `d` and `e` as in branch 0.
            4 -> AndroidTextContextMenuToolbarProvider_androidKt.ProvidePlatformTextContextMenuToolbar(
                b as Modifier,
                c as Function1<*, *>,
                f as Function2<*, *, *>,
                composer,
                RecomposeScopeImplKt.updateChangedFlags(d or 1),
                e,
            )
            // `c` must be a `List`. The call goes to the material package's `ListItemKt.a` with
            // the modifier and content.
            5 -> ListItemKt.a(
                c as List<*>,
                b as Modifier,
                f as Function2<*, *, *>,
                composer,
                RecomposeScopeImplKt.updateChangedFlags(d or 1),
                e,
            )
            // The material (not material3) `SnackbarHost`, with its state in `c` and its snackbar
            // content lambda in `f`.
            6 -> SnackbarHostKt.SnackbarHost(
                c as SnackbarHostState,
                b as Modifier,
                f as Function3<*, *, *, *>,
                composer,
                RecomposeScopeImplKt.updateChangedFlags(d or 1),
                e,
            )
            // `c` holds the dismiss callback and `b` holds the `PopupPositionProvider` rather than
            // a modifier.
            7 -> {
                ExposedDropdownMenuPopup_androidKt.a
                ExposedDropdownMenuPopup_androidKt.ExposedDropdownMenuPopup(
                    c as Function0<*>,
                    b as PopupPositionProvider,
                    f as Function2<*, *, *>,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(d or 1),
                    e,
                )
            }
            // Matches the dedicated kind-8 constructor: `d` is the mode int and `e` the change
            // mask.
            8 -> {
                DatePickerKt.a
                DatePickerKt.DisplayModeToggleButton_iUJLfQg(
                    b as Modifier,
                    d,
                    c as Function1<*, *>,
                    f as DatePickerColors,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(e or 1),
                )
            }
            // `c` must hold the `MenuDefaults` instance, because it is used as the receiver of the
            // member composable.
            9 -> {
                MenuDefaults.INSTANCE
                (c as MenuDefaults).DropdownMenuItemTrailingLabel(
                    b as PaddingValues,
                    f as Function2<*, *, *>,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(d or 1),
                    e,
                )
            }
            // Both `c` and `f` are two-argument content lambdas, the first being the drawer
            // content.
            10 -> {
                NavigationDrawerKt.a
                NavigationDrawerKt.PermanentNavigationDrawer(
                    c as Function2<*, *, *>,
                    b as Modifier,
                    f as Function2<*, *, *>,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(d or 1),
                    e,
                )
            }
            // Same layout as branch 6, but for the material3 `SnackbarHost` and its own state
            // type.
            11 -> androidx.compose.material3.SnackbarHostKt.SnackbarHost(
                c as androidx.compose.material3.SnackbarHostState,
                b as Modifier,
                f as Function3<*, *, *, *>,
                composer,
                RecomposeScopeImplKt.updateChangedFlags(d or 1),
                e,
            )
            // `f` carries the `TimePickerColors`, not a lambda.
            12 -> {
                TimePickerKt.a
                TimePickerKt.TimeInput(
                    c as TimePickerState,
                    b as Modifier,
                    f as TimePickerColors,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(d or 1),
                    e,
                )
            }
            // `c` is the lifecycle event to react to, `b` the owner and `f` the action.
            13 -> LifecycleEffectKt.LifecycleEventEffect(
                c as Lifecycle.Event,
                b as LifecycleOwner,
                f as Function0<*>,
                composer,
                RecomposeScopeImplKt.updateChangedFlags(d or 1),
                e,
            )
            // The graph comes from `f` and the modifier from `b`, so the argument order differs
            // from the field order.
            14 -> NavHostKt.NavHost(
                c as NavHostController,
                f as NavGraph,
                b as Modifier,
                composer,
                RecomposeScopeImplKt.updateChangedFlags(d or 1),
                e,
            )
            // `b` holds a one-argument callback here, not a modifier.
            15 -> DashFavoriteConfirmationKt.DashFavoriteConfirmation(
                c as DashFavoriteConfirmationState,
                b as Function1<*, *>,
                f as Function3<*, *, *, *>,
                composer,
                RecomposeScopeImplKt.updateChangedFlags(d or 1),
                e,
            )
            // This branch fits the constructors that place `onCheckedChange` in `c`, the state in
            // `b` and the info callback in `f`.
            16 -> {
                // Row with a checkbox next to a column holding the header with its info icon and the body below
                val onCheckedChange = c as Function1<*, *>
                // Holds the checked flag. It is read once below and handed, together with the
                // callback, to the remembered wrapper.
                val checkedState = b as MutableState<*>
                // Wrapped below in a remembered callback that is attached to the info icon's
                // click.
                val onInfoClick = f as Function0<*>
                // Unlike the other branches, this one uses the change mask supplied by its caller.
                val changed = changedArg as Int
                // A low two bits equal to 2 mean nothing changed, which lets the composer skip
                // this body (the `else` branch) when skipping is allowed. Any other value, such as
                // 0 or 3, makes it run.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The trace event is opened only while a trace is running, and it is closed
                    // again near the end of this branch.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            337918047,
                            changed,
                            -1,
                            "com.welnezo.contact.automatch.AutomatchContent.<anonymous>.<anonymous> (AutomatchView.kt:79)",
                        )
                    }
                    // The outer row aligns its children to the top and arranges them from the
                    // start.
                    val alignment = Alignment.Companion
                    val top = alignment.getTop()
                    val arrangement = Arrangement.INSTANCE
                    val start = arrangement.getStart()
                    val modifierCompanion = Modifier.Companion
                    // The outer row fills the width and is padded by `spacingL` on all sides.
                    val rowModifier = PaddingKt.padding_3ABfNKs(
                        SizeKt.`fillMaxWidth$default`(modifierCompanion, 0.0f, 1, null),
                        SpacingKt.spacingL(composer, 0),
                    )
                    // The measure policy is computed before the node is opened, because it is
                    // written into the node right after creation or reuse.
                    val rowPolicy = RowKt.rowMeasurePolicy(start, top, composer, 54)
                    // The composite key hash is stored on the node so saved state can be tied to
                    // this position in the tree.
                    val rowKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val rowLocals = composer.getCurrentCompositionLocalMap()
                    // Composed modifiers are resolved against the current composer before being
                    // set on the node.
                    val rowMaterialized = ComposedModifierKt.materializeModifier(composer, rowModifier)
                    val nodeCompanion = ComposeUiNode.Companion
                    // Used only when the composer is inserting, to create a fresh layout node.
                    val rowConstructor: Function0<ComposeUiNode> = nodeCompanion.getConstructor()
                    // Emitting a node requires an applier, so the composer's applier is checked
                    // before the node is opened.
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier()
                    }
                    // Each `startReusableNode` here has a matching `endNode`. Four nodes are
                    // opened (row, column, header row, body row), and the closing order decides
                    // which nodes are siblings.
                    composer.startReusableNode()
                    // On the first composition a node is created. On later ones the existing node
                    // is reused, and the updater below rewrites only values that changed.
                    if (composer.getInserting()) {
                        composer.createNode(rowConstructor)
                    } else {
                        composer.useNode()
                    }
                    // Sets the measure policy, the composition locals, the key hash and the
                    // modifier on the node just opened.
                    val rowUpdater = Updater.constructor_impl(composer)
                    // This updater pattern repeats for each node below.
                    LayoutNodeUpdates.setMeasurePolicyAndLocals(nodeCompanion, rowUpdater, rowPolicy, rowUpdater, rowLocals)
                    Updater.set_impl(
                        rowUpdater,
                        rowMaterialized,
                        LayoutNodeUpdates.setCompositeKeyHash(nodeCompanion, rowUpdater, rowKeyHash, rowUpdater),
                    )
                    // The `RowScope` instance provides `weight` for the header and body rows
                    // further down.
                    val scope: RowScope = RowScopeInstance.INSTANCE
                    // `spacingM` is passed in the end slot of `padding`, separating the checkbox
                    // from the column beside it.
                    val checkboxModifier = PaddingKt.`padding_qDBjuR0$default`(
                        modifierCompanion, 0.0f, 0.0f, SpacingKt.spacingM(composer, 0), 0.0f, 11, null,
                    )
                    // The state's value must be a `Boolean`. Any other type fails the cast at
                    // composition time.
                    val checked = checkedState.getValue() as Boolean
                    val checkboxDefaults = CheckboxDefaults.INSTANCE
                    val theme = MaterialTheme.INSTANCE
                    // The theme's radio button color fills the first two color slots and the
                    // surface color the third, while the remaining slots get `0L`.
                    val checkboxColors = checkboxDefaults.colors_5tl4gsc(
                        ThemeKt.getAs24Colors(theme, composer, 6).getRadioButton_0d7_KjU(),
                        ThemeKt.getAs24Colors(theme, composer, 6).getRadioButton_0d7_KjU(),
                        theme.getColors(composer, 6).getSurface_0d7_KjU(),
                        0L,
                        0L,
                        0L,
                        composer,
                        1572864,
                        56,
                    )
                    // The remembered callback is keyed only on `onCheckedChange`. A new
                    // `MutableState` instance passed later does not rebuild the wrapper by itself.
                    val onCheckedChangeChanged = composer.changed(onCheckedChange)
                    var checkedCallback = composer.rememberedValue()
                    // The wrapper is rebuilt on the first composition, when the slot is empty, or
                    // when the callback changed. Otherwise the stored instance is reused, so
                    // `Checkbox` keeps receiving the same lambda object.
                    if (onCheckedChangeChanged || checkedCallback == Composer.Companion.getEmpty()) {
                        checkedCallback = n0(onCheckedChange, checkedState, 4.toByte())
                        composer.updateRememberedValue(checkedCallback)
                    }
                    // The checkbox is emitted first, so it sits at the start of the outer row,
                    // before the column.
                    CheckboxKt.Checkbox(
                        checked,
                        checkedCallback as Function1<*, *>,
                        checkboxModifier,
                        false,
                        checkboxColors,
                        null,
                        composer,
                        0,
                        40,
                    )
                    // The column stacks its children from the top, aligned to the start. Its node
                    // is emitted inside the still-open outer row.
                    val columnPolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignment.getStart(), composer, 0)
                    val columnKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val columnLocals = composer.getCurrentCompositionLocalMap()
                    // The column has no modifier of its own, so only the companion `Modifier` is
                    // materialized.
                    val columnMaterialized = ComposedModifierKt.materializeModifier(composer, modifierCompanion)
                    val columnConstructor: Function0<ComposeUiNode> = nodeCompanion.getConstructor()
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.getInserting()) {
                        composer.createNode(columnConstructor)
                    } else {
                        composer.useNode()
                    }
                    val columnUpdater = Updater.constructor_impl(composer)
                    LayoutNodeUpdates.setMeasurePolicyAndLocals(nodeCompanion, columnUpdater, columnPolicy, columnUpdater, columnLocals)
                    Updater.set_impl(
                        columnUpdater,
                        columnMaterialized,
                        LayoutNodeUpdates.setCompositeKeyHash(nodeCompanion, columnUpdater, columnKeyHash, columnUpdater),
                    )
                    // This value is not used; the column's children below are emitted directly
                    // through the composer.
                    ColumnScopeInstance.INSTANCE
                    // The header row fills the column's width and aligns its children to the top.
                    val headerTop = alignment.getTop()
                    val headerStart = arrangement.getStart()
                    val headerModifier = SizeKt.`fillMaxWidth$default`(modifierCompanion, 0.0f, 1, null)
                    val headerPolicy = RowKt.rowMeasurePolicy(headerStart, headerTop, composer, 54)
                    val headerKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val headerLocals = composer.getCurrentCompositionLocalMap()
                    val headerMaterialized = ComposedModifierKt.materializeModifier(composer, headerModifier)
                    val headerConstructor: Function0<ComposeUiNode> = nodeCompanion.getConstructor()
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.getInserting()) {
                        composer.createNode(headerConstructor)
                    } else {
                        composer.useNode()
                    }
                    val headerUpdater = Updater.constructor_impl(composer)
                    LayoutNodeUpdates.setMeasurePolicyAndLocals(nodeCompanion, headerUpdater, headerPolicy, headerUpdater, headerLocals)
                    Updater.set_impl(
                        headerUpdater,
                        headerMaterialized,
                        LayoutNodeUpdates.setCompositeKeyHash(nodeCompanion, headerUpdater, headerKeyHash, headerUpdater),
                    )
                    // The header takes weight 1 without filling, which leaves room for the info
                    // icon after it. The captured `d` is forwarded as the third argument.
                    AutomatchViewKt.AutomatchHeader(scope.weight(modifierCompanion, 1.0f, false), composer, d, 0)
                    // The icon comes from the core module's drawable resources.
                    val painter = PainterResources_androidKt.painterResource(
                        com.welnezo.core.R.drawable.ic_info,
                        composer,
                        0,
                    )
                    // The icon is tinted with the theme's `onSurface` color.
                    val onSurface = theme.getColors(composer, 6).getOnSurface_0d7_KjU()
                    // `spacingM` is passed in the start slot, separating the icon from the header
                    // text.
                    val iconModifier = PaddingKt.`padding_qDBjuR0$default`(
                        modifierCompanion, SpacingKt.spacingM(composer, 0), 0.0f, 0.0f, 0.0f, 14, null,
                    )
                    // This uses the same remember pattern as the checkbox callback, keyed on
                    // `onInfoClick`.
                    val onInfoClickChanged = composer.changed(onInfoClick)
                    var infoClickCallback = composer.rememberedValue()
                    if (onInfoClickChanged || infoClickCallback == Composer.Companion.getEmpty()) {
                        infoClickCallback = CallbackLambda(onInfoClick, 27.toByte())
                        composer.updateRememberedValue(infoClickCallback)
                    }
                    // The content description "info button" is what accessibility services read,
                    // and the clickable modifier wraps the padded modifier so the padding is part
                    // of the touch area.
                    IconKt.Icon_ww6aTOc_3(
                        painter,
                        "info button",
                        ClickableKt.`clickable_oSLSa3U$default`(
                            iconModifier, false, null, null, null, infoClickCallback as Function0<*>, 15, null,
                        ),
                        onSurface,
                        composer,
                        Painter.`$stable` or 0x30,
                        0,
                    )
                    // Closes the header row. It has to close here so that the body row becomes the
                    // header's sibling inside the column rather than its child.
                    composer.endNode()
                    // The body row sits below the header, with `spacingM` passed in the top
                    // padding slot.
                    val bodyTop = alignment.getTop()
                    val bodyModifier = PaddingKt.`padding_qDBjuR0$default`(
                        modifierCompanion, 0.0f, SpacingKt.spacingM(composer, 0), 0.0f, 0.0f, 13, null,
                    )
                    // Uses the same start arrangement and top alignment as the header row, with a
                    // different flags argument.
                    val bodyPolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), bodyTop, composer, 48)
                    val bodyKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val bodyLocals = composer.getCurrentCompositionLocalMap()
                    val bodyMaterialized = ComposedModifierKt.materializeModifier(composer, bodyModifier)
                    val bodyConstructor: Function0<ComposeUiNode> = nodeCompanion.getConstructor()
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.getInserting()) {
                        composer.createNode(bodyConstructor)
                    } else {
                        composer.useNode()
                    }
                    val bodyUpdater = Updater.constructor_impl(composer)
                    LayoutNodeUpdates.setMeasurePolicyAndLocals(nodeCompanion, bodyUpdater, bodyPolicy, bodyUpdater, bodyLocals)
                    Updater.set_impl(
                        bodyUpdater,
                        bodyMaterialized,
                        LayoutNodeUpdates.setCompositeKeyHash(nodeCompanion, bodyUpdater, bodyKeyHash, bodyUpdater),
                    )
                    // The body fills its row with weight 1, and the captured `e` is forwarded as
                    // the third argument.
                    AutomatchViewKt.AutomatchBody(scope.weight(modifierCompanion, 1.0f, true), composer, e, 0)
                    // The three closes, in order, end the body row, the column and the outer row,
                    // matching the opens in reverse.
                    composer.endNode()
                    // Closes the column.
                    composer.endNode()
                    // Closes the outer row.
                    composer.endNode()
                    // Matches the conditional `traceEventStart` at the top of this branch.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    // The body was skipped, so the composer advances past this group's recorded
                    // content and leaves the existing nodes as they are.
                    composer.skipToGroupEnd()
                }
            }
            // `f` holds the actions and `b` the modifier, so the argument order differs from the
            // field order.
            17 -> DashChipsKt.DashChip(
                c as DashChipContent,
                f as DashChipActions,
                b as Modifier,
                composer,
                RecomposeScopeImplKt.updateChangedFlags(d or 1),
                e,
            )
            // Same field layout as branch 17, for the group variant.
            18 -> DashChipsKt.DashChipGroup(
                c as DashChipGroupContent,
                f as DashChipGroupActions,
                b as Modifier,
                composer,
                RecomposeScopeImplKt.updateChangedFlags(d or 1),
                e,
            )
            // `c` must be a `String`, and `f` carries the ranking value.
            19 -> DashRankingTagKt.DashRankingTag(
                c as String,
                f as DashRecommendationRanking,
                b as Modifier,
                composer,
                RecomposeScopeImplKt.updateChangedFlags(d or 1),
                e,
            )
            // `f` is a no-argument callback passed after the modifier.
            20 -> GenericActionWidgetKt.GenericActionWidget(
                c as GenericActionWidgetState,
                b as Modifier,
                f as Function0<*>,
                composer,
                RecomposeScopeImplKt.updateChangedFlags(d or 1),
                e,
            )
            // `b` holds a `CustomStyling` rather than a modifier, and `f` a one-argument callback.
            21 -> BaseWidgetBaselineKt.BaseWidgetBaseline(
                c as DecisionWidgetState,
                b as CustomStyling,
                f as Function1<*, *>,
                composer,
                RecomposeScopeImplKt.updateChangedFlags(d or 1),
                e,
            )
            // `c` selects the surface style and `f` is the content lambda.
            22 -> As24SurfaceKt.As24Surface(
                c as SurfaceStyle,
                b as Modifier,
                f as Function2<*, *, *>,
                composer,
                RecomposeScopeImplKt.updateChangedFlags(d or 1),
                e,
            )
            // Two strings and a callback: `c` and `f` are text values, and `b` is the click
            // action.
            23 -> ChatSettingsScreenKt.SettingsItem(
                c as String,
                b as Function0<*>,
                f as String,
                composer,
                RecomposeScopeImplKt.updateChangedFlags(d or 1),
                e,
            )
            // `c` is the `Benefit` model, followed by two strings taken from `b` and `f`.
            24 -> BenefitWidgetKt.BenefitWidget(
                c as Benefit,
                b as String,
                f as String,
                composer,
                RecomposeScopeImplKt.updateChangedFlags(d or 1),
                e,
            )
            // `f` is cast to `Color`, so it must hold a boxed `Color`.
            25 -> TextBasedSwitchComponentKt.TextBasedSwitchComponent_gKt5lHk(
                c as String,
                b as TextSwitcherConfig,
                f as Color,
                composer,
                RecomposeScopeImplKt.updateChangedFlags(d or 1),
                e,
            )
            // The callback is in `f` and the modifier in `b`.
            26 -> VkhRefineCardKt.VkhRefineCard(
                c as VkhRefineCardUiModel,
                f as Function0<*>,
                b as Modifier,
                composer,
                RecomposeScopeImplKt.updateChangedFlags(d or 1),
                e,
            )
            // Like branches 2 and 8, `d` is a positional int and `e` is the change mask.
            27 -> ExtendedInsuranceSliceItemKt.ExtendedInsuranceSliceRow(
                c as String,
                d,
                b as String,
                f as String,
                composer,
                RecomposeScopeImplKt.updateChangedFlags(e or 1),
            )
            // `c` holds the content padding, and `b` and `f` are two separate no-argument
            // callbacks.
            28 -> PhotoTip6Kt.PhotoTip6(
                c as PaddingValues,
                b as Function0<*>,
                f as Function0<*>,
                composer,
                RecomposeScopeImplKt.updateChangedFlags(d or 1),
                e,
            )
            else -> LocationSuggestionItemKt.LocationSuggestionItem(
                c as String,
                b as Int?,
                f as Function0<*>,
                composer,
                RecomposeScopeImplKt.updateChangedFlags(d or 1),
                e,
            )
        }
        // Every branch, including the skipped one in case 16, returns `Unit`.
        return Unit
    }
}
