/*
 * Holds the arguments of one composable call so that Compose can run that call again. Each
 * constructor stores a kind byte and five arguments in the slots e, f, g, h and b, each in its own
 * fixed order, plus the changed and default ints. invoke takes a Composer and an Integer. It
 * switches on the kind, casts the five slots back to the parameter types of the chosen composable,
 * calls it with the Composer, the adjusted changed flags and the default mask, and returns Unit.
 * The fields are final, so one instance can be invoked any number of times. The order in which a
 * constructor writes the slots and the order in which the matching case reads them must agree, or
 * the casts fail or arguments swap.
 */
package androidx.compose.foundation.contextmenu;

import androidx.compose.animation.core.MutableTransitionState;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material.MenuKt;
import androidx.compose.material3.CardColors;
import androidx.compose.material3.CardElevation;
import androidx.compose.material3.CardKt;
import androidx.compose.material3.DragHandleColors;
import androidx.compose.material3.DragHandleKt;
import androidx.compose.material3.DragHandleShapes;
import androidx.compose.material3.DragHandleSizes;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.window.PopupPositionProvider;
import androidx.compose.ui.window.PopupProperties;
import androidx.navigation.NavHostController;
import androidx.navigation.compose.NavHostKt;
import androidx.window.core.layout.WindowSizeClass;

import com.welnezo.companion_search.ui.CompanionSearchListTeaserKt;
import com.welnezo.companion_search.ui.CompanionSearchPromptChipStyle;
import com.welnezo.directsales.DirectSalesType;
import com.welnezo.directsales.ViewModelsFactory;
import com.welnezo.directsales.navigation.DirectSalesNavigationKt;
import com.welnezo.eurotax.tracker.EurotaxInsertionTracker;
import com.welnezo.favourites.widget.favouritepricedrop.v2.FavouritePriceDropHomeComposableKt;
import com.welnezo.favourites.widget.favouritepricedrop.v2.FavouritePriceDropState;
import com.welnezo.finance.financing_additional_details.FinancingAdditionalDetailsFragment;
import com.welnezo.finance.financing_additional_details.FinancingAdditionalDetailsScreenResourcesProvider;
import com.welnezo.finance.financing_additional_details.compose.FinancingAdditionalDetailsScreenKt;
import com.welnezo.image_upload.impl.ui.views.TopAppBarKt;
import com.welnezo.listings.tracking.OneFunnelTracker;
import com.welnezo.mygarage.impl.ui.addvehicle.AddGarageVehicleUiState;
import com.welnezo.mygarage.impl.ui.addvehicle.GarageAddVehicleProgressUiKt;
import com.welnezo.mygarage.impl.ui.addvehicle.GarageAddVehicleStep;
import com.welnezo.mygarage.impl.ui.components.GarageAddVehicleColors;
import com.welnezo.mygarage.impl.ui.components.GarageColors;
import com.welnezo.mygarage.impl.ui.components.MyGarageComponentsKt;
import com.welnezo.navigation.crossmodule.InsertionEntrySource;
import com.welnezo.navigation.crossmodule.ToStockListNavigator;
import com.welnezo.onboarding.domain.model.Question;
import com.welnezo.onboarding.ui.screens.main.viewmodel.OnboardingContract;
import com.welnezo.onboarding.ui.screens.questions.MakeQuestionContentKt;
import com.welnezo.onboarding.ui.screens.questions.make.MakesGridComponentKt;
import com.welnezo.search.navigation.SearchFilterComponentsNavigationKt;
import com.welnezo.search.navigation.SearchFilterDestination;
import com.welnezo.search.ui.components.rangedslidercomponent.RangedSliderComponentKt;
import com.welnezo.search.ui.screens.searchfilters.viewmodel.SearchFilterComponentsViewModel;
import com.welnezo.search.ui.screens.uidependencies.UiDependenciesProvider;
import com.welnezo.unifiedsale.onefunnel.OneFunnelNavigator;
import com.welnezo.unifiedsale.onefunnel.OneFunnelScreenViewKt;
import com.welnezo.unifiedsale.onefunnel.OneFunnelViewModel;
import com.welnezo.widgets.v2.savedsearchpricedrop.compose.SavedSearchPriceDropCardKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.ranges.ClosedFloatingPointRange;

// Recompose lambda shared by several composables: a selects which composable is called again
// with the captured arguments b, e, f, g, h, the changed flags c and the default mask d.
public final class m implements Function2 {
    /**
     * Kind selector, read on every invoke. The values 0 to 16 pick explicit cases. Any other
     * value, including the 17 set for SavedSearchPriceDropCard, falls to the default branch.
     */
    public final byte a;
    /**
     * Default mask, passed on unchanged as the composable's last argument.
     */
    public final int d;
    /**
     * Argument slots whose types depend on a. b is cast to Modifier in cases 0 to 5, 10 to 13 and
     * the default branch, but it holds a NavHostController, a callback, a tracker or another type
     * in the remaining cases.
     */
    public final Object b, e, f, g, h;
    /**
     * Changed flags captured at construction. invoke ORs in 1 on a copy before passing them
     * through updateChangedFlags, so the stored value itself never changes.
     */
    public final int c;

    // Captures for FavouritePriceDropHomeView.
    public m(FavouritePriceDropState.Success success, Function1 firstCallback, Function1 secondCallback, Function1 thirdCallback, Function0 fourthCallback, int changed, int defaults) {
        // Stores the callbacks out of call order: first goes to h, second to b, third to g and
        // fourth to f. Case 7 reads e, h, b, g, f, so FavouritePriceDropHomeView gets them back in
        // the order they were given here.
        a = 7; e = success; h = firstCallback; b = secondCallback; g = thirdCallback; f = fourthCallback; c = changed; d = defaults;
    }

    /**
     * Puts the Modifier, the fourth parameter, into b, giving the slot order e, f, g, b, h. Cases
     * 1 and 11 read the slots in exactly this order, with the Modifier as their fourth argument.
     */
    public m(Object first, Object second, Object third, Modifier modifier, Object fifth, int changed, int defaults, byte kind) {
        a = kind; e = first; f = second; g = third; b = modifier; h = fifth; c = changed; d = defaults;
    }

    /**
     * Fills e, f, b, g, h from first to fifth. Cases 0, 4 to 6 and 13 to 16 read the slots in this
     * same order, so the third argument lands in b whatever its type.
     */
    public m(Object first, Object second, Object third, Object fourth, Object fifth, int changed, int defaults, byte kind) {
        a = kind; e = first; f = second; b = third; g = fourth; h = fifth; c = changed; d = defaults;
    }

    /**
     * Writes the order e, b, g, f, h, which is the order cases 8 and 9 read. There the fourth and
     * fifth arguments are both Function0, so swapping f and h would silently swap the two
     * callbacks instead of failing a cast.
     */
    public m(Object first, Object second, Object third, Function0 fourth, Function0 fifth, int changed, int defaults, byte kind) {
        a = kind; e = first; b = second; g = third; f = fourth; h = fifth; c = changed; d = defaults;
    }

    /**
     * Puts the Modifier last, into b. This matches the e, f, g, h, b reading of cases 10 and 12.
     */
    public m(Object first, Object second, Object third, Function1 fourth, Modifier modifier, int changed, int defaults, byte kind) {
        a = kind; e = first; f = second; g = third; h = fourth; b = modifier; c = changed; d = defaults;
    }

    /**
     * Puts the Modifier first, into b, then fills e to h in order. Cases 2 and 3 read the slots
     * this way.
     */
    public m(Modifier modifier, Object second, Object third, Object fourth, Object fifth, int changed, int defaults, byte kind) {
        a = kind; b = modifier; e = second; f = third; g = fourth; h = fifth; c = changed; d = defaults;
    }

    // Captures for SavedSearchPriceDropCard.
    public m(String firstText, String secondText, Function0 firstCallback, Function0 secondCallback, Modifier modifier, int changed, int defaults) {
        // Uses kind 17, which has no case of its own and is served by the default branch. That
        // branch reads e, g, f, h, b, giving the composable the two texts first, then the two
        // callbacks, then the modifier.
        a = 17; e = firstText; g = secondText; f = firstCallback; h = secondCallback; b = modifier; c = changed; d = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Every branch has the same shape: cast p1 to Composer, unbox p2, call one composable and
        // return Unit. The value of p2 is not passed on; the flags handed over come from c.
        switch (a) {
            case 0: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                PopupProperties popupProperties = ContextMenuUiKt.a;
                // ORing 1 sets the lowest bit of the captured flags before updateChangedFlags
                // adjusts them for this call. d goes through as it is.
                ContextMenuUiKt.ContextMenuPopup((PopupPositionProvider) e, (Function0) f, (Modifier) b, (ContextMenuColors) g, (Function1) h, composer, RecomposeScopeImplKt.updateChangedFlags(c | 1), d);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                float menuValue = MenuKt.a;
                // The ScrollState comes from g and the Modifier from b, following the e, f, g, b,
                // h order of the constructor that writes the Modifier fourth.
                MenuKt.DropdownMenuContent((MutableTransitionState) e, (MutableState) f, (ScrollState) g, (Modifier) b, (Function3) h, composer, RecomposeScopeImplKt.updateChangedFlags(c | 1), d);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                CardKt.ElevatedCard((Modifier) b, (Shape) e, (CardColors) f, (CardElevation) g, (Function3) h, composer, RecomposeScopeImplKt.updateChangedFlags(c | 1), d);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                DragHandleKt.VerticalDragHandle((Modifier) b, (DragHandleSizes) e, (DragHandleColors) f, (DragHandleShapes) g, (MutableInteractionSource) h, composer, RecomposeScopeImplKt.updateChangedFlags(c | 1), d);
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // The two String slots, f and g, carry different arguments. Exchanging them would
                // still pass both casts, so the slot order is the only thing keeping them apart.
                NavHostKt.NavHost((NavHostController) e, (String) f, (Modifier) b, (String) g, (Function1) h, composer, RecomposeScopeImplKt.updateChangedFlags(c | 1), d);
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                CompanionSearchListTeaserKt.CompanionSearchPromptChip((String) e, (Function0) f, (Modifier) b, (String) g, (CompanionSearchPromptChipStyle) h, composer, RecomposeScopeImplKt.updateChangedFlags(c | 1), d);
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // Here b is cast to NavHostController rather than Modifier, an example of the b
                // slot changing type with the kind.
                DirectSalesNavigationKt.DirectSalesNavigation((String) e, (DirectSalesType) f, (NavHostController) b, (ViewModelsFactory) g, (ToStockListNavigator) h, composer, RecomposeScopeImplKt.updateChangedFlags(c | 1), d);
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                FavouritePriceDropHomeComposableKt.FavouritePriceDropHomeView((FavouritePriceDropState.Success) e, (Function1) h, (Function1) b, (Function1) g, (Function0) f, composer, RecomposeScopeImplKt.updateChangedFlags(c | 1), d);
                return Unit.INSTANCE;
            }
            case 8: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                FinancingAdditionalDetailsScreenKt.FinancingAdditionalDetailsScreen((FinancingAdditionalDetailsFragment.Params) e, (WindowSizeClass) b, (FinancingAdditionalDetailsScreenResourcesProvider) g, (Function0) f, (Function0) h, composer, RecomposeScopeImplKt.updateChangedFlags(c | 1), d);
                return Unit.INSTANCE;
            }
            case 9: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                TopAppBarKt.TopAppBar((String) e, (Function3) b, (Function3) g, (Function0) f, (Function0) h, composer, RecomposeScopeImplKt.updateChangedFlags(c | 1), d);
                return Unit.INSTANCE;
            }
            case 10: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                GarageAddVehicleProgressUiKt.GarageAddVehicleProgress((AddGarageVehicleUiState) e, (GarageAddVehicleStep) f, (GarageAddVehicleColors) g, (Function1) h, (Modifier) b, composer, RecomposeScopeImplKt.updateChangedFlags(c | 1), d);
                return Unit.INSTANCE;
            }
            case 11: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                GarageColors garageColors = MyGarageComponentsKt.garageColors;
                // e is cast to Integer. Because the constructors accept Object, a value of the
                // wrong type there throws ClassCastException only when this branch runs, not when
                // the instance is built.
                MyGarageComponentsKt.GarageMakeLogo((Integer) e, (String) f, (String) g, (Modifier) b, (Painter) h, composer, RecomposeScopeImplKt.updateChangedFlags(c | 1), d);
                return Unit.INSTANCE;
            }
            case 12: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                MakeQuestionContentKt.MakeQuestionContent((Question.MakeModel) e, (List) f, (OnboardingContract.AnswerStatus) g, (Function1) h, (Modifier) b, composer, RecomposeScopeImplKt.updateChangedFlags(c | 1), d);
                return Unit.INSTANCE;
            }
            case 13: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // g and h are both cast to Function2. As with other same-typed pairs, the casts
                // cannot detect these two being stored in each other's slots.
                MakesGridComponentKt.MakesGridComponent((List) e, (OnboardingContract.AnswerStatus) f, (Modifier) b, (Function2) g, (Function2) h, composer, RecomposeScopeImplKt.updateChangedFlags(c | 1), d);
                return Unit.INSTANCE;
            }
            case 14: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                SearchFilterComponentsNavigationKt.SearchFilterComponentsNavigation((NavHostController) e, (SearchFilterComponentsViewModel) f, (com.welnezo.search.ui.screens.ViewModelsFactory) b, (UiDependenciesProvider) g, (SearchFilterDestination) h, composer, RecomposeScopeImplKt.updateChangedFlags(c | 1), d);
                return Unit.INSTANCE;
            }
            case 15: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                RangedSliderComponentKt.RangedSliderComponent((Float) e, (Float) f, (Function2) b, (ClosedFloatingPointRange) g, (Integer) h, composer, RecomposeScopeImplKt.updateChangedFlags(c | 1), d);
                return Unit.INSTANCE;
            }
            case 16: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // All five slots have different declared types here, so an argument placed in the
                // wrong slot would fail its cast as soon as this branch runs.
                OneFunnelScreenViewKt.OneFunnelScreenView((OneFunnelViewModel) e, (OneFunnelNavigator) f, (EurotaxInsertionTracker) b, (OneFunnelTracker) g, (InsertionEntrySource) h, composer, RecomposeScopeImplKt.updateChangedFlags(c | 1), d);
                return Unit.INSTANCE;
            }
            // Reached for any a outside 0 to 16. The constructor that sets 17 is the only one
            // written for this branch.
            default: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // The slots hold two Strings (e and g) and two Function0 callbacks (f and h). The
                // casts cannot catch a swap within either pair, so this reading order must stay
                // matched to the constructor that sets kind 17.
                SavedSearchPriceDropCardKt.SavedSearchPriceDropCard((String) e, (String) g, (Function0) f, (Function0) h, (Modifier) b, composer, RecomposeScopeImplKt.updateChangedFlags(c | 1), d);
                return Unit.INSTANCE;
            }
        }
    }
}
