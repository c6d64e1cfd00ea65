/*
 * Keeps the arguments of one ContextMenu call so that call can be run again later. The constructor
 * only stores them. invoke is called with a Composer and an Integer, sets bit 0 of the captured
 * changed flags, and calls ContextMenuArea_androidKt.ContextMenu with the same state, action,
 * modifier, callback and defaults. It then returns Unit.
 */
package androidx.compose.foundation.contextmenu;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Recomposition callback that re-invokes ContextMenu with the captured arguments.
public final class ContextMenuRestartLambda implements Function2 {
   /**
    * Only 0 is distinguished. Every other value takes the default branch, which makes the same
    * ContextMenu call.
    */
   public final byte kind;
   public final ContextMenuState state;
   public final Function0 action;
   public final Modifier modifier;
   public final Function1 callback;
   /**
    * These are the changed flags of the first call. invoke forwards these, not the Integer it is
    * given.
    */
   public final int changed;
   /**
    * Passed through unchanged to ContextMenu on every restart.
    */
   public final int defaults;

   public ContextMenuRestartLambda(ContextMenuState state, Function0 action, Modifier modifier, Function1 callback, int changed, int defaults, byte kind) {
      this.kind = kind;
      this.state = state;
      this.action = action;
      this.modifier = modifier;
      this.callback = callback;
      this.changed = changed;
      this.defaults = defaults;
   }

   @Override
   public final Object invoke(Object composerObject, Object flagsObject) {
      int kind = this.kind;
      int flags = this.changed;
      ContextMenuState state = this.state;
      Function0 action = this.action;
      Modifier modifier = this.modifier;
      Function1 callback = this.callback;
      switch (kind) {
         case 0:
            // The cast throws a ClassCastException if the caller passes something other than a
            // Composer. The unboxing on the next line does the same for the Integer, whose value
            // is never used after that.
            Composer composer = (Composer)composerObject;
            ((Integer)flagsObject).getClass();
            // Bit 0 is set so the restarted ContextMenu is not skipped. For example, captured
            // flags 4 become 5.
            flags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
            ContextMenuArea_androidKt.ContextMenu(state, action, modifier, callback, composer, flags, this.defaults);
            break;
         default:
            Composer otherComposer = (Composer)composerObject;
            ((Integer)flagsObject).intValue();
            flags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
            ContextMenuArea_androidKt.ContextMenu(state, action, modifier, callback, otherComposer, flags, this.defaults);
      }

      return Unit.INSTANCE;
   }
}
