/*
 * Packs the arguments of one of several composable calls into a single object and, when invoked
 * with a Composer, replays that call and returns Unit. Each constructor records a kind code and
 * spreads its arguments over six shared Object slots, one boolean and two int masks. invoke
 * switches on kind, casts the slots back to the types that constructor stored, and calls the
 * matching composable with the stored masks. The slot a value lands in differs per kind, so a
 * constructor and its case in invoke must always be changed together. All fields are final and set
 * once in a constructor.
 */
package androidx.compose.foundation.contextmenu;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope;
import androidx.compose.material.ListItemKt;
import androidx.compose.material.ScaffoldKt;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonGroupDefaults;
import androidx.compose.material3.ButtonGroupMenuState;
import androidx.compose.material3.IconButtonColors;
import androidx.compose.material3.SliderColors;
import androidx.compose.material3.SliderKt;
import androidx.compose.material3.SliderState;
import androidx.compose.material3.pulltorefresh.PullToRefreshKt;
import androidx.compose.material3.pulltorefresh.PullToRefreshState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import com.welnezo.companion_search.api.CompanionSearchContextProvider;
import com.welnezo.companion_search.ui.CompanionSearchScreenContentKt;
import com.welnezo.core_compose.button.As24ButtonKt;
import com.welnezo.core_compose.button.As24TextButtonKt;
import com.welnezo.core_compose.marketplace.MarketplaceConfig;
import com.welnezo.core_compose.text.As24TextValue;
import com.welnezo.design_system.adapters.material3.As24BaseButtonKt;
import com.welnezo.design_system.api.components.ButtonStates;
import com.welnezo.directsales.tutorial.TextInputWithErrorKt;
import com.welnezo.onboarding.v2.OnboardingV2Tracker;
import com.welnezo.onboarding.v2.ui.OnboardingV2ScreensKt;
import com.welnezo.vehiclecard.ui.sections.CardPrimarySectionViewKt;
import com.welnezo.vehiclecard.ui.sections.partners_integration.PartnerIntegrationItemViewState;
import com.google.android.exoplayer2.ExoPlayer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

import sh.calvin.reorderable.ReorderableLazyCollectionState;
import sh.calvin.reorderable.ReorderableLazyGridKt;
import sh.calvin.reorderable.ReorderableLazyGridState;
import sh.calvin.reorderable.ReorderableLazyListKt;
import sh.calvin.reorderable.ReorderableLazyListState;
import sh.calvin.reorderable.ReorderableLazyStaggeredGridKt;
import sh.calvin.reorderable.ReorderableLazyStaggeredGridState;

// Recomposition callback that re-invokes one of several composables, selected by kind.
public final class b implements Function2 {
   /**
    * Selects the branch in invoke. The first constructor takes the value from its caller, and in
    * invoke 14, 15 and every value outside 0 to 15 route to the three reorderable item branches.
    * Every other constructor fixes kind to its own code.
    */
   public final byte kind;
   /**
    * Generic argument slot, as are second to sixth; what each holds depends on kind. For example,
    * first is the PullToRefreshState for kind 5 but the ContextMenuState for kind 0.
    */
   public final Object first;
   public final Object second;
   public final Object third;
   public final Object fourth;
   public final Object fifth;
   /**
    * Usually the Modifier, but kind 2 stores the bottom bar here, kind 10 a String and kind 12 a
    * List.
    */
   public final Object sixth;
   /**
    * The one boolean argument each target composable takes; every branch passes it through
    * unchanged.
    */
   public final boolean flag;
   // For kind 2 this holds a plain int argument and defaults holds the changed flags.
   public final int changed;
   /**
    * Default-argument mask, passed as the last argument in every case except kind 2.
    */
   public final int defaults;

   /**
    * Used for the reorderable item kinds. The caller supplies kind: 14 for a grid, 15 for a list,
    * and any other value falls to the staggered-grid branch. The state is kept as the common
    * ReorderableLazyCollectionState type and only cast to the grid, list or staggered-grid state
    * in invoke. A scope or state that does not match the kind therefore fails with
    * ClassCastException there, not here. key is kept in third and later passed on without a cast.
    */
   public b(Object scope, ReorderableLazyCollectionState state, Object key, Modifier modifier, boolean enabled, Modifier otherModifier, Function4 content, int changed, int defaults, byte kind) {
      this.kind = kind;
      this.first = scope;
      this.second = state;
      this.third = key;
      this.sixth = modifier;
      this.flag = enabled;
      this.fourth = otherModifier;
      this.fifth = content;
      this.changed = changed;
      this.defaults = defaults;
   }

   /**
    * Kind 5: isRefreshing goes to flag, state to first and onRefresh to second. invoke reads them
    * back in PullToRefreshBox parameter order.
    */
   public b(boolean isRefreshing, Function0 onRefresh, Modifier modifier, PullToRefreshState state, Alignment alignment, Function3 indicator, Function3 content, int changed, int defaults) {
      this.kind = 5;
      this.flag = isRefreshing;
      this.second = onRefresh;
      this.sixth = modifier;
      this.first = state;
      this.third = alignment;
      this.fourth = indicator;
      this.fifth = content;
      this.changed = changed;
      this.defaults = defaults;
   }

   /**
    * Kind 0: builder goes to fourth and onOpen to third, so the slot order does not follow the
    * parameter order.
    */
   public b(ContextMenuState state, Function0 onDismiss, Function1 builder, Modifier modifier, boolean enabled, Function0 onOpen, Function2 content, int changed, int defaults) {
      this.kind = 0;
      this.first = state;
      this.second = onDismiss;
      this.fourth = builder;
      this.sixth = modifier;
      this.flag = enabled;
      this.third = onOpen;
      this.fifth = content;
      this.changed = changed;
      this.defaults = defaults;
   }

   /**
    * Kind 1: every content slot holds a Function2. icon sits in fifth and text in fourth, and
    * invoke restores the ListItem order.
    */
   public b(Modifier modifier, Function2 icon, Function2 secondaryText, boolean singleLine, Function2 overlineText, Function2 trailing, Function2 text, int changed, int defaults) {
      this.kind = 1;
      this.sixth = modifier;
      this.fifth = icon;
      this.first = secondaryText;
      this.flag = singleLine;
      this.second = overlineText;
      this.third = trailing;
      this.fourth = text;
      this.changed = changed;
      this.defaults = defaults;
   }

   /**
    * Kind 2: snackbar keeps its ComposableLambda type through the round trip. This is the only
    * constructor without a separate defaults parameter.
    */
   public b(boolean docked, int position, Function2 topBar, Function3 content, ComposableLambda snackbar, Function2 fab, WindowInsets insets, Function2 bottomBar, int changedFlags) {
      this.kind = 2;
      this.flag = docked;
      this.changed = position;
      this.fifth = topBar;
      this.first = content;
      this.second = snackbar;
      this.third = fab;
      this.fourth = insets;
      this.sixth = bottomBar;
      this.defaults = changedFlags;
   }

   /**
    * Kind 3: groupDefaults is not passed as an argument; invoke uses it as the receiver on which
    * OverflowIndicator is called.
    */
   public b(ButtonGroupDefaults groupDefaults, ButtonGroupMenuState state, Modifier modifier, boolean enabled, Shape shape, IconButtonColors colors, MutableInteractionSource source, int changed, int defaults) {
      this.kind = 3;
      this.first = groupDefaults;
      this.second = state;
      this.sixth = modifier;
      this.flag = enabled;
      this.third = shape;
      this.fourth = colors;
      this.fifth = source;
      this.changed = changed;
      this.defaults = defaults;
   }

   /**
    * Kind 4: the two Function3 slots, thumb and track, land in fourth and fifth.
    */
   public b(SliderState state, Modifier modifier, boolean enabled, SliderColors colors, MutableInteractionSource source, Function3 thumb, Function3 track, int changed, int defaults) {
      this.kind = 4;
      this.first = state;
      this.sixth = modifier;
      this.flag = enabled;
      this.second = colors;
      this.third = source;
      this.fourth = thumb;
      this.fifth = track;
      this.changed = changed;
      this.defaults = defaults;
   }

   /**
    * Kind 6: two Strings are stored in fourth and fifth, slots that other kinds use for lambdas or
    * colours.
    */
   public b(CompanionSearchContextProvider provider, Function0 action, Function0 otherAction, Modifier modifier, String text, String otherText, boolean flag, int changed, int defaults) {
      this.kind = 6;
      this.first = provider;
      this.second = action;
      this.third = otherAction;
      this.sixth = modifier;
      this.fourth = text;
      this.fifth = otherText;
      this.flag = flag;
      this.changed = changed;
      this.defaults = defaults;
   }

   /**
    * Kind 7: the boxed Integer icon is held in fourth and cast back to Integer, so a null icon
    * reaches As24Button as null.
    */
   public b(Function0 onClick, Modifier modifier, ButtonStates states, As24TextValue text, Integer icon, boolean enabled, MutableInteractionSource source, int changed, int defaults) {
      this.kind = 7;
      this.second = onClick;
      this.sixth = modifier;
      this.first = states;
      this.third = text;
      this.fourth = icon;
      this.flag = enabled;
      this.fifth = source;
      this.changed = changed;
      this.defaults = defaults;
   }

   /**
    * Kind 8: the label String goes in first and the Modifier in sixth, and invoke passes the
    * Modifier first as As24TextButton expects.
    */
   public b(Modifier modifier, String text, Function0 onClick, Integer icon, boolean enabled, ButtonColors colors, PaddingValues padding, int changed, int defaults) {
      this.kind = 8;
      this.sixth = modifier;
      this.first = text;
      this.second = onClick;
      this.third = icon;
      this.flag = enabled;
      this.fourth = colors;
      this.fifth = padding;
      this.changed = changed;
      this.defaults = defaults;
   }

   /**
    * Kind 9: the layout is like kind 7, except icon moves to third and source to fourth, and a
    * Function4 content takes fifth in place of a text value.
    */
   public b(Function0 onClick, Modifier modifier, ButtonStates states, Integer icon, boolean enabled, MutableInteractionSource source, Function4 content, int changed, int defaults) {
      this.kind = 9;
      this.second = onClick;
      this.sixth = modifier;
      this.first = states;
      this.third = icon;
      this.flag = enabled;
      this.fourth = source;
      this.fifth = content;
      this.changed = changed;
      this.defaults = defaults;
   }

   /**
    * Kind 10: all four Strings share the generic slots, with the fourth one in sixth.
    */
   public b(String firstText, String secondText, String thirdText, boolean flag, String fourthText, Function2 content, Function1 onChange, int changed, int defaults) {
      this.kind = 10;
      this.first = firstText;
      this.second = secondText;
      this.third = thirdText;
      this.flag = flag;
      this.sixth = fourthText;
      this.fifth = content;
      this.fourth = onChange;
      this.changed = changed;
      this.defaults = defaults;
   }

   /**
    * Kind 11: the player is in third, and the three Function1 callbacks go to fourth, sixth and
    * fifth in parameter order.
    */
   public b(OnboardingV2Tracker tracker, ExoPlayer player, boolean flag, Function1 firstCallback, Function1 secondCallback, Function0 action, Function1 thirdCallback, int changed, int defaults) {
      this.kind = 11;
      this.first = tracker;
      this.third = player;
      this.flag = flag;
      this.fourth = firstCallback;
      this.sixth = secondCallback;
      this.second = action;
      this.fifth = thirdCallback;
      this.changed = changed;
      this.defaults = defaults;
   }

   /**
    * Kind 12: the items List is in sixth and the player in fifth, unlike kind 11, which keeps the
    * player in third.
    */
   public b(MarketplaceConfig config, List items, ExoPlayer player, boolean flag, Function1 callback, Function0 action, Function0 otherAction, int changed, int defaults) {
      this.kind = 12;
      this.first = config;
      this.sixth = items;
      this.fifth = player;
      this.flag = flag;
      this.fourth = callback;
      this.second = action;
      this.third = otherAction;
      this.changed = changed;
      this.defaults = defaults;
   }

   /**
    * Kind 13: both lists keep their raw List type; the view state sits in fifth and the callback
    * in fourth.
    */
   public b(String text, List items, List otherItems, PartnerIntegrationItemViewState state, Function1 callback, Modifier modifier, boolean flag, int changed, int defaults) {
      this.kind = 13;
      this.first = text;
      this.second = items;
      this.third = otherItems;
      this.fifth = state;
      this.fourth = callback;
      this.sixth = modifier;
      this.flag = flag;
      this.changed = changed;
      this.defaults = defaults;
   }

   /**
    * Takes a Composer and a boxed Integer. Each branch casts the slots its constructor filled,
    * builds the changed mask from the stored value rather than from the second argument, and
    * replays the call with the Composer.
    */
   @Override
   public final Object invoke(Object composerObject, Object flagsObject) {
      // Fields are copied into locals once; each branch then reads only the slots relevant to its
      // kind.
      int kind = this.kind;
      Object third = this.third;
      int changed = this.changed;
      Object fifth = this.fifth;
      Object fourth = this.fourth;
      Object sixth = this.sixth;
      Object second = this.second;
      Object first = this.first;
      switch (kind) {
         case 0: {
            ContextMenuState state = (ContextMenuState)first;
            Function0 onDismiss = (Function0)second;
            Function1 builder = (Function1)fourth;
            Modifier modifier = (Modifier)sixth;
            Function0 onOpen = (Function0)third;
            Function2 content = (Function2)fifth;
            Composer composer = (Composer)composerObject;
            ((Integer)flagsObject).intValue();
            // ORing with 1 sets the lowest bit of the stored mask before updateChangedFlags
            // adjusts it. For example, a stored 0b0110 goes in as 0b0111.
            int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
            // The argument order must match ContextMenuArea. The stored defaults mask goes last,
            // so parameters omitted at the original call again take their defaults.
            ContextMenuAreaKt.ContextMenuArea(state, onDismiss, builder, modifier, this.flag, onOpen, content, composer, flags, this.defaults);
            break;
         }
         case 1: {
            Modifier modifier = (Modifier)sixth;
            Function2 icon = (Function2)fifth;
            Function2 secondaryText = (Function2)first;
            Function2 overlineText = (Function2)second;
            Function2 trailing = (Function2)third;
            Function2 text = (Function2)fourth;
            Composer composer = (Composer)composerObject;
            ((Integer)flagsObject).intValue();
            int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
            // The six ListItem arguments come back from sixth, fifth, first, flag, second, third
            // and fourth, in that order.
            ListItemKt.ListItem(modifier, icon, secondaryText, this.flag, overlineText, trailing, text, composer, flags, this.defaults);
            break;
         }
         case 2: {
            Function2 topBar = (Function2)fifth;
            Function3 content = (Function3)first;
            ComposableLambda snackbar = (ComposableLambda)second;
            Function2 fab = (Function2)third;
            WindowInsets insets = (WindowInsets)fourth;
            Function2 bottomBar = (Function2)sixth;
            Composer composer = (Composer)composerObject;
            ((Integer)flagsObject).getClass();
            ProvidableCompositionLocal compositionLocal = ScaffoldKt.a;
            // Here the changed mask is built from defaults, while the changed field travels as an
            // ordinary int argument before the lambdas.
            int flags = RecomposeScopeImplKt.updateChangedFlags(this.defaults | 1);
            // No defaults mask follows the flags for this call; the Composer and flags are the
            // last two arguments.
            ScaffoldKt.a(this.flag, this.changed, topBar, content, snackbar, fab, insets, bottomBar, composer, flags);
            break;
         }
         case 3: {
            ButtonGroupDefaults groupDefaults = (ButtonGroupDefaults)first;
            ButtonGroupMenuState state = (ButtonGroupMenuState)second;
            Modifier modifier = (Modifier)sixth;
            Shape shape = (Shape)third;
            IconButtonColors colors = (IconButtonColors)fourth;
            MutableInteractionSource source = (MutableInteractionSource)fifth;
            Composer composer = (Composer)composerObject;
            ((Integer)flagsObject).getClass();
            ButtonGroupDefaults defaultsInstance = ButtonGroupDefaults.INSTANCE;
            int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
            // Called on the stored groupDefaults object, not on ButtonGroupDefaults.INSTANCE.
            groupDefaults.OverflowIndicator(state, modifier, this.flag, shape, colors, source, composer, flags, this.defaults);
            break;
         }
         case 4: {
            SliderState state = (SliderState)first;
            Modifier modifier = (Modifier)sixth;
            SliderColors colors = (SliderColors)second;
            MutableInteractionSource source = (MutableInteractionSource)third;
            Function3 thumb = (Function3)fourth;
            Function3 track = (Function3)fifth;
            Composer composer = (Composer)composerObject;
            ((Integer)flagsObject).intValue();
            float sliderConstant = SliderKt.a_4;
            int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
            // colors and source come from second and third, the reverse of kind 3, which keeps
            // shape and colors there.
            SliderKt.Slider(state, modifier, this.flag, colors, source, thumb, track, composer, flags, this.defaults);
            break;
         }
         case 5: {
            Function0 onRefresh = (Function0)second;
            Modifier modifier = (Modifier)sixth;
            PullToRefreshState state = (PullToRefreshState)first;
            Alignment alignment = (Alignment)third;
            Function3 indicator = (Function3)fourth;
            Function3 content = (Function3)fifth;
            Composer composer = (Composer)composerObject;
            ((Integer)flagsObject).intValue();
            float pullConstant = PullToRefreshKt.a;
            int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
            // flag is the refreshing state for this kind and is passed first.
            PullToRefreshKt.PullToRefreshBox(this.flag, onRefresh, modifier, state, alignment, indicator, content, composer, flags, this.defaults);
            break;
         }
         case 6: {
            CompanionSearchContextProvider provider = (CompanionSearchContextProvider)first;
            Function0 action = (Function0)second;
            Function0 otherAction = (Function0)third;
            Modifier modifier = (Modifier)sixth;
            String text = (String)fourth;
            String otherText = (String)fifth;
            Composer composer = (Composer)composerObject;
            ((Integer)flagsObject).intValue();
            int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
            // The two Strings from fourth and fifth follow the two Function0 actions and the
            // Modifier.
            CompanionSearchScreenContentKt.CompanionSearchAskScreen(
               provider, action, otherAction, modifier, text, otherText, this.flag, composer, flags, this.defaults
            );
            break;
         }
         case 7: {
            Function0 onClick = (Function0)second;
            Modifier modifier = (Modifier)sixth;
            ButtonStates states = (ButtonStates)first;
            As24TextValue text = (As24TextValue)third;
            Integer icon = (Integer)fourth;
            MutableInteractionSource source = (MutableInteractionSource)fifth;
            Composer composer = (Composer)composerObject;
            ((Integer)flagsObject).intValue();
            int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
            // text is an As24TextValue, not a plain String, so a kind 8 object reaching this
            // branch would fail its cast.
            As24ButtonKt.As24Button(onClick, modifier, states, text, icon, this.flag, source, composer, flags, this.defaults);
            break;
         }
         case 8: {
            Modifier modifier = (Modifier)sixth;
            String text = (String)first;
            Function0 onClick = (Function0)second;
            Integer icon = (Integer)third;
            ButtonColors colors = (ButtonColors)fourth;
            PaddingValues padding = (PaddingValues)fifth;
            Composer composer = (Composer)composerObject;
            ((Integer)flagsObject).intValue();
            int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
            // The Modifier comes first, and padding from fifth is the last value argument.
            As24TextButtonKt.As24TextButton(modifier, text, onClick, icon, this.flag, colors, padding, composer, flags, this.defaults);
            break;
         }
         case 9: {
            Function0 onClick = (Function0)second;
            Modifier modifier = (Modifier)sixth;
            ButtonStates states = (ButtonStates)first;
            Integer icon = (Integer)third;
            MutableInteractionSource source = (MutableInteractionSource)fourth;
            Function4 content = (Function4)fifth;
            Composer composer = (Composer)composerObject;
            ((Integer)flagsObject).intValue();
            int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
            // content comes from fifth and is passed after source, matching the constructor's
            // parameter order.
            As24BaseButtonKt.As24BaseButton(onClick, modifier, states, icon, this.flag, source, content, composer, flags, this.defaults);
            break;
         }
         case 10: {
            String firstText = (String)first;
            String secondText = (String)second;
            String thirdText = (String)third;
            // The String kept in sixth becomes the fifth argument, after flag.
            String fourthText = (String)sixth;
            Function2 content = (Function2)fifth;
            Function1 onChange = (Function1)fourth;
            Composer composer = (Composer)composerObject;
            ((Integer)flagsObject).intValue();
            int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
            // onChange comes from fourth and content from fifth, but content is passed before
            // onChange.
            TextInputWithErrorKt.TextInputWithError(firstText, secondText, thirdText, this.flag, fourthText, content, onChange, composer, flags, this.defaults);
            break;
         }
         case 11: {
            OnboardingV2Tracker tracker = (OnboardingV2Tracker)first;
            ExoPlayer player = (ExoPlayer)third;
            Function1 firstCallback = (Function1)fourth;
            Function1 secondCallback = (Function1)sixth;
            Function0 action = (Function0)second;
            Function1 thirdCallback = (Function1)fifth;
            Composer composer = (Composer)composerObject;
            ((Integer)flagsObject).intValue();
            int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
            // The three callbacks are passed in constructor order even though they sit in fourth,
            // sixth and fifth.
            OnboardingV2ScreensKt.OnboardingV2NotificationsScreen(
               tracker, player, this.flag, firstCallback, secondCallback, action, thirdCallback, composer, flags, this.defaults
            );
            break;
         }
         case 12: {
            MarketplaceConfig config = (MarketplaceConfig)first;
            List items = (List)sixth;
            ExoPlayer player = (ExoPlayer)fifth;
            Function1 callback = (Function1)fourth;
            Function0 action = (Function0)second;
            Function0 otherAction = (Function0)third;
            Composer composer = (Composer)composerObject;
            ((Integer)flagsObject).intValue();
            int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
            // The items List from sixth is passed second, right after the config.
            OnboardingV2ScreensKt.OnboardingV2WelcomeScreen(
               config, items, player, this.flag, callback, action, otherAction, composer, flags, this.defaults
            );
            break;
         }
         case 13: {
            String text = (String)first;
            List items = (List)second;
            List otherItems = (List)third;
            PartnerIntegrationItemViewState state = (PartnerIntegrationItemViewState)fifth;
            Function1 callback = (Function1)fourth;
            Modifier modifier = (Modifier)sixth;
            Composer composer = (Composer)composerObject;
            ((Integer)flagsObject).intValue();
            int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
            // The call ends with the Modifier and flag before the Composer, unlike most other
            // branches, which put the Modifier earlier.
            CardPrimarySectionViewKt.CardPrimarySectionView(
               text, items, otherItems, state, callback, modifier, this.flag, composer, flags, this.defaults
            );
            break;
         }
         case 14: {
            // Grid branch: the scope and state must be the grid types, and third is passed uncast
            // as the item key.
            LazyGridItemScope scope = (LazyGridItemScope)first;
            ReorderableLazyGridState state = (ReorderableLazyGridState)second;
            Modifier modifier = (Modifier)sixth;
            Modifier otherModifier = (Modifier)fourth;
            Function4 content = (Function4)fifth;
            Composer composer = (Composer)composerObject;
            ((Integer)flagsObject).intValue();
            int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
            ReorderableLazyGridKt.ReorderableItem(
               scope, state, this.third, modifier, this.flag, otherModifier, content, composer, flags, this.defaults
            );
            break;
         }
         case 15: {
            // List branch: the same slot layout as the grid branch, with list scope and state
            // types.
            LazyItemScope scope = (LazyItemScope)first;
            ReorderableLazyListState state = (ReorderableLazyListState)second;
            Modifier modifier = (Modifier)sixth;
            Modifier otherModifier = (Modifier)fourth;
            Function4 content = (Function4)fifth;
            Composer composer = (Composer)composerObject;
            ((Integer)flagsObject).intValue();
            int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
            ReorderableLazyListKt.ReorderableItem(
               scope, state, this.third, modifier, this.flag, otherModifier, content, composer, flags, this.defaults
            );
            break;
         }
         // Reached for every kind value other than 0 to 15, so an unexpected kind is treated as a
         // staggered-grid item. Its casts throw ClassCastException if the slots hold other types.
         default: {
            LazyStaggeredGridItemScope scope = (LazyStaggeredGridItemScope)first;
            ReorderableLazyStaggeredGridState state = (ReorderableLazyStaggeredGridState)second;
            Modifier modifier = (Modifier)sixth;
            Modifier otherModifier = (Modifier)fourth;
            Function4 content = (Function4)fifth;
            Composer composer = (Composer)composerObject;
            ((Integer)flagsObject).intValue();
            int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
            ReorderableLazyStaggeredGridKt.ReorderableItem(
               scope, state, this.third, modifier, this.flag, otherModifier, content, composer, flags, this.defaults
            );
         }
      }

      // Every branch ends here, so each call returns Unit regardless of kind.
      return Unit.INSTANCE;
   }
}
