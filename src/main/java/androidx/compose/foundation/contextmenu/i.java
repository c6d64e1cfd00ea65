/*
 * Stores the arguments of one composable call together with a kind tag, and replays that call when
 * it is invoked as a two-argument function with a Composer. Each constructor fills the same four
 * Object slots plus two int masks, but in its own order, so the slot a value lands in depends on
 * which constructor built the instance. invoke switches on kind, casts the four slots back to the
 * parameter types the chosen composable expects, and calls it with the Composer it was given. All
 * fields are final, so one instance replays the same call with the same arguments every time.
 */
package androidx.compose.foundation.contextmenu;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.layout.LazyLayoutKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState;
import androidx.compose.foundation.text.selection.Selection;
import androidx.compose.foundation.text.selection.SelectionContainerKt;
import androidx.compose.material.Colors;
import androidx.compose.material.MaterialThemeKt;
import androidx.compose.material.Shapes;
import androidx.compose.material.Typography;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavController;
import androidx.navigation.NavHostController;

import com.welnezo.afterleadpage.impl.ui.recommendation.RecommendationItem;
import com.welnezo.afterleadpage.impl.ui.recommendation.RecommendationViewKt;
import com.welnezo.browsehistory.widget.v2.RecentlyViewedWidgetKt;
import com.welnezo.companion_search.ui.CompanionSearchListTeaserKt;
import com.welnezo.companion_search.ui.CompanionSearchTranscriptActions;
import com.welnezo.companion_search.ui.CompanionSearchTranscriptKt;
import com.welnezo.companion_search.ui.CompanionSearchTranscriptPresentation;
import com.welnezo.companion_search.ui.CompanionSearchTranscriptState;
import com.welnezo.companion_search.ui.DashProactiveMessageKt;
import com.welnezo.core.utils.logging.ThrowableReporter;
import com.welnezo.core_compose.dialog.ActivateNotificationsDialogConfig;
import com.welnezo.core_compose.dialog.ActivateNotificationsDialogContentKt;
import com.welnezo.core_compose.resultcount.ResultCountComponentKt;
import com.welnezo.core_compose.resultcount.ResultCountState;
import com.welnezo.core_compose.text.As24TextValue;
import com.welnezo.detailpage.gallery.fullscreengallery.FullScreenTopAppBarKt;
import com.welnezo.detailpage.tradein.poc.TradeInPocDelegateKt;
import com.welnezo.directsales.booked.AppointmentBookedContract;
import com.welnezo.directsales.booked.AppointmentBookedScreenKt;
import com.welnezo.favourites_v2.impl.ui.FavouritesV2ScreenKt;
import com.welnezo.filterui.ui.vkh.VkhSearchEntryKt;
import com.welnezo.finance.ui.dynamic_widgets.views.TdInsuranceStageWidgetKt;
import com.welnezo.finance.widgets.dynamic.views.compose.common.OverlayInfoTextKt;
import com.welnezo.image_upload.impl.ui.imageeditscreen.ImageEditScreenContract;
import com.welnezo.image_upload.impl.ui.imageeditscreen.MainImageKt;
import com.welnezo.mygarage.impl.taxonomy.GarageTaxonomyPickerMode;
import com.welnezo.mygarage.impl.ui.addvehicle.AddGarageVehicleScreenState;
import com.welnezo.mygarage.impl.ui.addvehicle.GaragePhotoRecognitionActions;
import com.welnezo.mygarage.impl.ui.addvehicle.MyGarageAddVehicleScreenKt;
import com.welnezo.mygarage.impl.ui.addvehicle.taxonomy.MyGarageTaxonomyPickerKt;
import com.welnezo.mygarage.impl.ui.components.GarageColors;
import com.welnezo.mygarage.impl.ui.components.MyGarageComponentsKt;
import com.welnezo.mygarage.impl.ui.detail.MyGarageVehicleDetailScreenKt;
import com.welnezo.onboarding.navigation.OnboardingNavigationKt;
import com.welnezo.onboarding.ui.screens.ViewModelFactories;
import com.welnezo.onboarding.ui.screens.main.viewmodel.OnboardingViewModel;
import com.welnezo.onboarding.ui.screens.questions.models.MakeModelsScreenKt;
import com.welnezo.onboarding.ui.screens.questions.models.MakeModelsViewModel;
import com.welnezo.widgets.vehicle.WidgetUiItem;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Shared recomposition restart lambda: {@code kind} selects which composable is re-invoked
 * with the stored arguments and the stored changed/default flags.
 */
public final class i implements Function2 {

    /**
     * Selects the target composable in invoke; values 0 to 28 have their own case and any other
     * value falls through to the default branch.
     */
    public final byte kind;
    /**
     * Changed bit mask captured from the original call; every case except 15 ORs in bit 0 and
     * passes it through updateChangedFlags before replaying.
     */
    public final int changed;
    /**
     * Default-argument mask passed unchanged as the last argument of the replayed call, except in
     * case 15, where it is turned into the changed mask instead.
     */
    public final int defaultFlags;
    /**
     * The slot number in each name does not fix a parameter position: invoke reads the slots in
     * whatever order the target needs, so thirdArg is the Modifier in many cases but the Shapes in
     * case 4 and a Function4 in case 9.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;

    /**
     * Generic constructor with an explicit kind; its fifth and sixth parameters are stored in
     * fourthArg and thirdArg respectively, so callers pass the fourth-slot value before the
     * third-slot value.
     */
    public i(byte kind, int changed, int defaultFlags, Object first, Object second, Object fourth, Object third, boolean unusedFlag) {
        this.kind = kind;
        this.firstArg = first;
        this.secondArg = second;
        this.fourthArg = fourth;
        this.thirdArg = third;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Puts the Modifier in thirdArg and the Function in secondArg, the layout case 3 reads back,
     * with the Modifier from thirdArg and the content lambda from secondArg.
     */
    public i(Modifier modifier, Object first, Object fourth, Function function, int changed, int defaultFlags, byte kind) {
        this.kind = kind;
        this.thirdArg = modifier;
        this.firstArg = first;
        this.fourthArg = fourth;
        this.secondArg = function;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixed to kind 15; the Integer goes to firstArg and the three callbacks fill secondArg,
     * thirdArg and fourthArg in parameter order, and the int named changed is later used as a
     * plain argument.
     */
    public i(Integer num, int changed, Function0 second, Function0 third, Function0 fourth, int defaultFlags) {
        this.kind = (byte)15;
        this.firstArg = num;
        this.secondArg = second;
        this.thirdArg = third;
        this.fourthArg = fourth;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Takes the Modifier last but stores it in thirdArg, and places the second and third Object
     * parameters crosswise into fourthArg and secondArg, matching cases such as 10 to 13 that read
     * the Modifier from thirdArg.
     */
    public i(Object first, Object fourth, Object second, Modifier modifier, int changed, int defaultFlags, byte kind) {
        this.kind = kind;
        this.firstArg = first;
        this.fourthArg = fourth;
        this.secondArg = second;
        this.thirdArg = modifier;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Stores the four objects in slot order, which suits cases like 4, 6, 7 and 17 that read
     * firstArg through fourthArg straight through.
     */
    public i(Object first, Object second, Object third, Object fourth, int changed, int defaultFlags, byte kind) {
        this.kind = kind;
        this.firstArg = first;
        this.secondArg = second;
        this.thirdArg = third;
        this.fourthArg = fourth;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Takes the Function0 fourth but stores it in secondArg, the slot from which cases such as 16,
     * 20 and 22 read their Function0.
     */
    public i(Object first, Object third, Object fourth, Function0 second, int changed, int defaultFlags, byte kind) {
        this.kind = kind;
        this.firstArg = first;
        this.thirdArg = third;
        this.fourthArg = fourth;
        this.secondArg = second;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixed to kind 26; the Integer goes to secondArg and the Modifier to thirdArg, so case 26
     * reads them back as the text, Modifier, Integer and string in the constructor's own parameter
     * order.
     */
    public i(String text, Modifier modifier, Integer num, String str, int changed, int defaultFlags) {
        this.kind = (byte)26;
        this.firstArg = text;
        this.thirdArg = modifier;
        this.secondArg = num;
        this.fourthArg = str;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Layout for the lazy layout cases 1 and 2: the Function0 in secondArg, Modifier in thirdArg,
     * prefetch state in firstArg, and fourthArg holding either a Function2 or a measure policy
     * object depending on the kind passed in.
     */
    public i(Function0 second, Modifier modifier, LazyLayoutPrefetchState prefetchState, Object fourth, int changed, int defaultFlags, byte kind) {
        this.kind = kind;
        this.secondArg = second;
        this.thirdArg = modifier;
        this.firstArg = prefetchState;
        this.fourthArg = fourth;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixed to kind 25; the two Function0 values are stored crosswise, and case 25 reads secondArg
     * before firstArg, so the bottom sheet receives them in the constructor's parameter order.
     */
    public i(Function0 second, Function0 first, GarageTaxonomyPickerMode garageTaxonomyPickerMode, Function2 content, int changed, int defaultFlags) {
        this.kind = (byte)25;
        this.secondArg = second;
        this.firstArg = first;
        this.thirdArg = garageTaxonomyPickerMode;
        this.fourthArg = content;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixed to kind 14; case 14 reads thirdArg, firstArg, secondArg and fourthArg, which gives
     * back Modifier, state, padding and content in the constructor's own order.
     */
    public i(Modifier modifier, ResultCountState resultCountState, PaddingValues paddingValues, Function3 function3, int changed, int defaultFlags) {
        this.kind = (byte)14;
        this.thirdArg = modifier;
        this.firstArg = resultCountState;
        this.secondArg = paddingValues;
        this.fourthArg = function3;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }


    /**
     * Receives the Composer as its first argument; every branch returns Unit.INSTANCE because a
     * Function2 must yield an Object.
     */
    @Override
    public final Object invoke(Object composer, Object flags) {
        // The casts below are unchecked against kind, so an instance whose slots were filled for
        // another kind throws ClassCastException at the first mismatched cast, while a null slot
        // passes through as null.
        switch (this.kind) {
            case 0: {
                // ORing in bit 0 sets the force bit of the Compose changed mask so the restarted
                // call does not skip its body; for example a captured changed of 6 becomes 7
                // before updateChangedFlags adjusts the per-argument bits.
                ContextMenuUiKt.ContextMenuPopup((androidx.compose.ui.window.PopupPositionProvider)this.firstArg, (kotlin.jvm.functions.Function0)this.secondArg, (Modifier)this.thirdArg, (kotlin.jvm.functions.Function1)this.fourthArg, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
                 return Unit.INSTANCE;
            }
            case 1: {
                // Same function name as case 2, but fourthArg is cast to Function2, which selects
                // the LazyLayout overload taking a lambda instead of a LazyLayoutMeasurePolicy
                // object.
                LazyLayoutKt.LazyLayout((kotlin.jvm.functions.Function0)this.secondArg, (Modifier)this.thirdArg, (androidx. compose.foundation.lazy.layout.LazyLayoutPrefetchState)this.firstArg, (kotlin.jvm.functions.Function2)this.fourthArg, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                LazyLayoutKt.LazyLayout((kotlin.jvm.functions.Function0)this.secondArg, (Modifier)this.thirdArg, (androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState)this.firstArg, (androidx.compose.foundation.lazy.layout.LazyLayoutMeasurePolicy)this.fourthArg, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                // The Modifier is read from thirdArg and the content lambda from secondArg, while
                // the Function1 selection callback comes from fourthArg.
                SelectionContainerKt.SelectionContainer((Modifier)this.thirdArg, (Selection)this.firstArg, (kotlin.jvm.functions.Function1)this.fourthArg, (kotlin.jvm.functions.Function2)this.secondArg, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 4: {
                // Material MaterialTheme takes colors, typography and shapes, so here secondArg
                // holds Typography and thirdArg holds Shapes, the reverse of case 6.
                MaterialThemeKt.MaterialTheme((Colors)this.firstArg, (Typography)this.secondArg, (Shapes)this.thirdArg, (kotlin.jvm.functions.Function2)this.fourthArg, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 5: {
                // The tint comes from secondArg as a ColorProducer and the content description
                // from fourthArg, with the Modifier last from thirdArg.
                IconKt.Icon((androidx.compose.ui.graphics.painter.Painter)this.firstArg, (androidx.compose.ui.graphics.ColorProducer)this.secondArg, (String)this.fourthArg, (Modifier)this.thirdArg, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 6: {
                // The material3 variant takes color scheme, shapes and typography, so secondArg is
                // Shapes here but Typography in case 4 for an instance built the same way.
                androidx.compose.material3.MaterialThemeKt.MaterialTheme((androidx.compose.material3.ColorScheme)this.firstArg, (androidx.compose.material3.Shapes)this.secondArg, (androidx.compose.material3.Typography)this.thirdArg, (kotlin.jvm.functions.Function2)this.fourthArg, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }
            // firstArg is the MenuDefaults receiver of a member call, not a parameter, so only the
            // other three slots become arguments of Label.
            case 7: {
                ((androidx.compose.material3.MenuDefaults)this.firstArg).Label((Alignment)this.secondArg, (PaddingValues)this.thirdArg, (kotlin.jvm.functions.Function2)this.fourthArg, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 8: {
                // Both callbacks are Function1; the first comes from fourthArg and the second from
                // secondArg, so storing them in the other slots would swap the handlers without
                // any cast error.
                RecommendationViewKt.CarItem((Modifier)this.thirdArg, (RecommendationItem)this.firstArg, (kotlin.jvm.functions.Function1)this.fourthArg, (kotlin.jvm.functions.Function1)this.secondArg, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 9: {
                // thirdArg carries a Function4 here rather than a Modifier, and the Function0 from
                // secondArg is the last argument.
                RecentlyViewedWidgetKt.RecentlyViewedVehicles((WidgetUiItem)this.firstArg, (kotlin.jvm.functions.Function4)this.thirdArg, (kotlin.jvm.functions.Function2)this.fourthArg, (kotlin.jvm.functions.Function0)this.secondArg, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 10: {
                // The String comes from firstArg and the List from secondArg; the List cast is
                // unchecked, so its element type is not verified here.
                CompanionSearchListTeaserKt.CompanionSearchListTeaser((String)this.firstArg, (List)this.secondArg, (Function1)this.fourthArg, (Modifier)this.thirdArg, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 11: {
                CompanionSearchTranscriptKt.CompanionSearchTranscript((CompanionSearchTranscriptState)this.firstArg, (CompanionSearchTranscriptActions)this.secondArg, (CompanionSearchTranscriptPresentation)this.fourthArg, (Modifier)this.thirdArg, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 12: {
                // Two Function0 callbacks come from secondArg and fourthArg in that order; since
                // both have the same type, a swapped slot would pass silently.
                DashProactiveMessageKt.DashProactiveMessage((String)this.firstArg, (Function0)this.secondArg, (Function0)this.fourthArg, (Modifier)this.thirdArg, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 13: {
                // Same slot layout as case 12: config, two Function0 callbacks from secondArg then
                // fourthArg, and the Modifier from thirdArg.
                ActivateNotificationsDialogContentKt.ActivateNotificationsDialogContent((ActivateNotificationsDialogConfig)this.firstArg, (Function0)this.secondArg, (Function0)this.fourthArg, (Modifier)this.thirdArg, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 14: {
                // The Modifier is the first argument here, read from thirdArg, followed by state,
                // padding and the Function3 content.
                ResultCountComponentKt.ResultCountComponent((Modifier)this.thirdArg, (ResultCountState)this.firstArg, (PaddingValues)this.secondArg, (Function3)this.fourthArg, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }
            // For example, with changed 3 and defaultFlags 6, the top bar receives 3 as its int
            // argument and updateChangedFlags(7) as its mask, and no default mask is passed.
            case 15: {
                // Here the int passed through is an argument, and the flags come from defaultFlags.
                FullScreenTopAppBarKt.FullScreenTopAppBar((Integer)this.firstArg, this.changed, (kotlin.jvm.functions.Function0)this.secondArg, (kotlin.jvm.functions.Function0)this.thirdArg, (kotlin.jvm.functions.Function0)this.fourthArg, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.defaultFlags | 1));
                return Unit.INSTANCE;
            }
            case 16: {
                // The Modifier leads, then the String from firstArg, the ThrowableReporter from
                // fourthArg and the Function0 from secondArg.
                TradeInPocDelegateKt.WebView((Modifier)this.thirdArg, (String)this.firstArg, (ThrowableReporter)this.fourthArg, (kotlin.jvm.functions.Function0)this.secondArg, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 17: {
                // Three Function0 callbacks read in slot order after the state, so the slots must
                // hold them in the composable's parameter order.
                AppointmentBookedScreenKt.AppointmentBookedScreen((AppointmentBookedContract.State)this.firstArg, (kotlin.jvm.functions.Function0)this.secondArg, (kotlin.jvm.functions.Function0)this.thirdArg, (kotlin.jvm.functions.Function0)this.fourthArg, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 18: {
                FavouritesV2ScreenKt.FavouriteCard((String)this.firstArg, (kotlin.jvm.functions.Function0)this.secondArg, (Modifier)this.thirdArg, (kotlin.jvm.functions.Function2)this.fourthArg, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 19: {
                // Two Strings come from firstArg and fourthArg; both are String, so their order
                // depends only on which slot each was stored in.
                VkhSearchEntryKt.VkhSearchEntry((String)this.firstArg, (String)this.fourthArg, (Function0)this.secondArg, (Modifier)this.thirdArg, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 20: {
                TdInsuranceStageWidgetKt.TdInsuranceStageWidget((Modifier)this.thirdArg, (As24TextValue)this.firstArg, (As24TextValue)this.fourthArg, (kotlin.jvm.functions.Function0)this.secondArg, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 21: {
                // Three Strings come from firstArg, thirdArg and fourthArg in that order, and the
                // Function0 from secondArg is last.
                OverlayInfoTextKt.OverlayInfoText((String)this.firstArg, (String)this.thirdArg, (String)this.fourthArg, (kotlin.jvm.functions.Function0)this.secondArg, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 22: {
                // The Modifier leads from thirdArg; the state cast requires the nested Success
                // type, so any other state instance fails the cast.
                MainImageKt.MainImage((Modifier)this.thirdArg, (ImageEditScreenContract.State.Success)this.firstArg, (kotlin.jvm.functions.Function2)this.fourthArg, (kotlin.jvm.functions.Function0)this.secondArg, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 23: {
                // The Function1 from fourthArg precedes the photo recognition actions from
                // secondArg in the call.
                MyGarageAddVehicleScreenKt.MyGarageAddVehicleScreen((AddGarageVehicleScreenState)this.firstArg, (Function1)this.fourthArg, (GaragePhotoRecognitionActions)this.secondArg, (Modifier)this.thirdArg, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 24: {
                // Both Strings come from firstArg then secondArg, and the Function1 from
                // fourthArg, with the Modifier last.
                MyGarageTaxonomyPickerKt.GarageTaxonomySearchField((String)this.firstArg, (String)this.secondArg, (Function1)this.fourthArg, (Modifier)this.thirdArg, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 25: {
                // secondArg is passed before firstArg, matching the storage order of the kind 25
                // constructor.
                MyGarageTaxonomyPickerKt.GarageTaxonomyBottomSheet((Function0)this.secondArg, (Function0)this.firstArg, (GarageTaxonomyPickerMode)this.thirdArg, (Function2)this.fourthArg, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 26: {
                MyGarageComponentsKt.GarageInfoChip((String)this.firstArg, (Modifier)this.thirdArg, (Integer)this.secondArg, (String)this.fourthArg, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 27: {
                // The top bar colors come from fourthArg and the Function0 from secondArg, with
                // the Modifier last from thirdArg.
                MyGarageVehicleDetailScreenKt.GarageVehicleDetailTopBar((As24TextValue)this.firstArg, (Function0)this.secondArg, (GarageColors)this.fourthArg, (Modifier)this.thirdArg, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 28: {
                // The NavHostController is read from thirdArg and passed last, after the Function1
                // from fourthArg.
                OnboardingNavigationKt.OnboardingNavigation((OnboardingViewModel)this.firstArg, (ViewModelFactories)this.secondArg, (Function1)this.fourthArg, (NavHostController)this.thirdArg, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }
            default: {
                // Reached for any kind outside 0 to 28, including negative byte values, so such a
                // kind replays MakeModelsScreen with whatever the four slots hold.
                MakeModelsScreenKt.MakeModelsScreen((MakeModelsViewModel)this.firstArg, (OnboardingViewModel)this.secondArg, (Modifier)this.thirdArg, (NavController)this.fourthArg, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
