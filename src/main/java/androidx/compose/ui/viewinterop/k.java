/*
 * Hands the handler o the object p, which wraps this node, when the node is attached, and hands it
 * null when the node is detached.
 */
package androidx.compose.ui.viewinterop;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.autofill.d;
import androidx.compose.ui.input.pointer.l;

public final class k extends Modifier.Node {
    public l o;
    public final d p;

    public k(l handler) {
        this.o = handler;
        this.p = new d(this, (byte) 24);
    }

    @Override // androidx.compose.ui.Modifier.Node
    public final void onAttach() {
        this.o.invoke(this.p);
    }

    @Override // androidx.compose.ui.Modifier.Node
    public final void onDetach() {
        this.o.invoke(null);
    }
}
