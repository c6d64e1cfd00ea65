/*
 * Sets the focus properties of a node that hosts an embedded Android view. The node can take focus
 * only while it is attached and the embedded view has something focusable. When a descendant holds
 * focus, its rectangle, measured relative to the embedded view, becomes the focus rect.
 */
package androidx.compose.ui.viewinterop;

import android.view.View;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusInteropUtils_androidKt;
import androidx.compose.ui.focus.FocusProperties;
import androidx.compose.ui.focus.FocusPropertiesModifierNode;
import androidx.compose.ui.geometry.Rect;

public final class t extends Modifier.Node implements FocusPropertiesModifierNode {
    @Override // androidx.compose.ui.focus.FocusPropertiesModifierNode
    public final void applyFocusProperties(FocusProperties focusProperties) {
        View embeddedView = FocusGroupNode_androidKt._access$getEmbeddedView(this);
        focusProperties.setCanFocus(getNode().isAttached() && FocusGroupNode_androidKt._access$getEmbeddedView(this).hasFocusable());
        View findFocus = embeddedView.findFocus();
        if (findFocus != null) {
            Rect calculateFocusRectRelativeTo = FocusInteropUtils_androidKt.calculateFocusRectRelativeTo(findFocus, embeddedView);
            // A null rectangle leaves the focus rect unchanged.
            if (calculateFocusRectRelativeTo != null) {
                focusProperties.setFocusRect(calculateFocusRectRelativeTo);
            }
        }
    }
}
