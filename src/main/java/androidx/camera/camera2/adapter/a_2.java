/*
 * Adapts one held object into an AsyncFunction, with the byte tag choosing at each apply call how
 * the input becomes a ListenableFuture.
 */
package androidx.camera.camera2.adapter;

import androidx.camera.core.impl.utils.futures.AsyncFunction;

import com.google.common.util.concurrent.ListenableFuture;

public final class a_2 implements AsyncFunction {
    public final Object b;
    public final byte a;

    public a_2(Object obj, byte b) {
        this.a = b;
        this.b = obj;
    }

    @Override // androidx.camera.core.impl.utils.futures.AsyncFunction
    public final ListenableFuture apply(Object obj) {
        // Tags 0 and 1 cast the held object to a function type and return its invoke result as the
        // future; any other tag ignores the Void input and returns the future from h() on the held
        // object's field d.
        switch (this.a) {
            case 0:
                return (ListenableFuture) ((androidx.activity.compose.c) this.b).invoke(obj);
            case 1:
                return (ListenableFuture) ((g) this.b).invoke(obj);
            default:
                Void ignored = (Void) obj;
                androidx.camera.view.h previewViewHolder = (androidx.camera.view.h) this.b;
                return previewViewHolder.d.h();
        }
    }
}
