/*
 * Resolver for CallbackToFutureAdapter that links a completer to a Deferred: when the Deferred
 * completes, a registered handler built from both forwards the outcome, and attachCompleter
 * returns the held object c as the future's label.
 */
package androidx.camera.camera2.adapter;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import kotlinx.coroutines.Deferred;

import unnamed.CompleterHandler;

public final class e implements CallbackToFutureAdapter.Resolver {
    public final Deferred b;
    public final byte a;
    public final Object c;

    public e(Deferred deferred, Object obj, byte b) {
        this.a = b;
        this.b = deferred;
        this.c = obj;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Both tags register a completion handler and return c; they differ only in which handler
        // class carries the Deferred's result to the completer.
        switch (this.a) {
            case 0:
                // Calling getClass fails fast with a NullPointerException on a null completer,
                // before any handler is registered.
                completer.getClass();
                this.b.invokeOnCompletion(new CompleterHandler(completer, this.b, (byte) 3));
                return this.c;
            default:
                this.b.getClass();
                completer.getClass();
                this.b.invokeOnCompletion(new androidx.privacysandbox.ads.adservices.java.internal.a_2(completer, this.b));
                return this.c;
        }
    }
}
