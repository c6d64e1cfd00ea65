/*
 * Global-layout listener whose byte kind picks one reaction on each layout pass of the view. Kind
 * 0 passes whether the IME is visible, read from the view's root window insets, into a
 * UiMediaScopeImpl. Kind 1 sets an OfferCheckboxDialog window to the decor width and the height of
 * the visible display frame. Any other kind removes a FirstDrawDoneListener from the view's draw
 * listeners.
 */
package androidx.compose.ui.adaptive;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;

import com.welnezo.core.utils.CommonHelper;
import com.welnezo.core.utils.ViewUtils;
import com.welnezo.listings.dialogs.OfferCheckboxDialog;
import com.google.firebase.perf.util.FirstDrawDoneListener;

public final class d implements ViewTreeObserver.OnGlobalLayoutListener {
    public final byte a;
    /**
     * Each branch casts this without a check, so a type that does not match the kind throws
     * ClassCastException.
     */
    public final Object c;
    public final View b;

    public d(Object obj, View view, byte kind) {
        this.a = kind;
        this.c = obj;
        this.b = view;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        byte kind = this.a;
        View view = this.b;
        Object obj = this.c;
        // The kind chosen at construction decides what the target object is and how it reacts.
        switch (kind) {
            case 0:
                ((UiMediaScopeImpl) obj).setImeVisible(MediaQuery_androidKt._access$isImeVisible(ViewCompat.getRootWindowInsets(view)));
                return;
            case 1:
                OfferCheckboxDialog offerCheckboxDialog = (OfferCheckboxDialog) obj;
                FragmentActivity activity = offerCheckboxDialog.getActivity();
                // Phones in landscape skip the resize; tablets, and phones in portrait, get it.
                if (CommonHelper.isTablet(activity) || !ViewUtils.isDeviceInLandscape(activity)) {
                    Window window = offerCheckboxDialog.dialog.getWindow();
                    int width = window.getDecorView().getWidth();
                    Rect rect = new Rect();
                    // The visible frame leaves out areas such as an open keyboard, so a frame of
                    // 1200 pixels gives a window height of 1200.
                    view.getWindowVisibleDisplayFrame(rect);
                    window.setLayout(width, rect.height());
                    return;
                }
                return;
            default:
                FirstDrawDoneListener firstDrawDoneListener = (FirstDrawDoneListener) obj;
                view.getViewTreeObserver().removeOnDrawListener(firstDrawDoneListener);
                return;
        }
    }
}
