/*
 * Runs one pointer-input routine over a stored callback, chosen by kind. Kind 0 uses
 * right-click-down handling; other values run an a0 block inside awaitPointerEventScope, with the
 * a0 mode byte depending on kind.
 */
package androidx.compose.foundation.contextmenu;

import androidx.compose.foundation.text.contextmenu.gestures.RightClickGesturesKt;
import androidx.compose.foundation.text.selection.a0;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;

// Pointer input handler whose behaviour is selected by kind.
public final class d implements PointerInputEventHandler {
   public final byte kind;
   public final Function1 callback;

   public d(Function1 callback, byte kind) {
      this.kind = kind;
      this.callback = callback;
   }

   @Override
   public final Object invoke(PointerInputScope scope, Continuation continuation) {
      int kind = this.kind;
      Function1 callback = this.callback;
      Object result;
      switch (kind) {
         case 0:
            result = RightClickGesturesKt.onRightClickDown(scope, callback, continuation);
            // COROUTINE_SUSPENDED is returned unchanged so the coroutine can resume later; any
            // completed result is replaced by Unit.
            if (result != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
               result = Unit.INSTANCE;
            }

            return result;
         case 1:
            result = scope.awaitPointerEventScope(new a0(callback, null, (byte)0), continuation);
            if (result != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
               result = Unit.INSTANCE;
            }

            return result;
         // Any kind other than 0 and 1 lands here.
         default:
            // Set before waiting, so pointer events on children outside this node's bounds also
            // reach the handler.
            scope.setInterceptOutOfBoundsChildEvents(true);
            result = scope.awaitPointerEventScope(new a0(callback, null, (byte)1), continuation);
            if (result != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
               result = Unit.INSTANCE;
            }

            return result;
      }
   }
}
