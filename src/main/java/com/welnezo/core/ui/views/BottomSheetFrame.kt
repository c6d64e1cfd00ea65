/*
 * Creates its own bottom sheet behaviour from its XML attributes and attaches it whenever it is
 * given CoordinatorLayout layout params.
 */
package com.welnezo.core.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * The sheet of Material's bottom sheet dialogs (layout design_bottom_sheet_dialog), bringing its
 * behaviour itself: CoordinatorLayout reads app:layout_behavior through the bundled
 * androidx.coordinatorlayout R, whose attribute ids are those of another resource table.
 */
class BottomSheetFrame(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Built from this view's attrs, so the bottom sheet attributes in its layout configure it.
     */
    private val behavior = BottomSheetBehavior<BottomSheetFrame>(context, attrs)

    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        (params as? CoordinatorLayout.LayoutParams)?.behavior = behavior
        // The behaviour is set on the params before they are applied, so CoordinatorLayout finds
        // it there. Params of any other type pass through unchanged.
        super.setLayoutParams(params)
    }
}
