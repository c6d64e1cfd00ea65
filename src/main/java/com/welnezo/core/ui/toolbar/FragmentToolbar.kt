/*
 * Describes a fragment's toolbar, built through Builder or decorateToolbar, and applies it to an
 * inflated view. decorate finds the toolbar by id and puts the title either on a separate TextView
 * or on the toolbar itself. It then sets the navigation icon and its tap action: opening the
 * left-hand drawer or pressing back.
 */
package com.welnezo.core.ui.toolbar

import android.view.View
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.welnezo.core.fragment.AbstractAs24Fragment

/**
 * How a fragment's toolbar looks: which view it is, its title and its navigation icon.
 */
class FragmentToolbar private constructor(
    @IdRes val toolbarId: Int,
    @IdRes val titleId: Int,
    val title: String?,
    val navigationIcon: NavigationIcon,
) {
    enum class NavigationIcon { NONE, HAMBURGER, BACK_ARROW }

    /**
     * Applies this configuration to the toolbar inside [view]; a fragment without a toolbar
     * leaves it as it is.
     */
    fun decorate(fragment: Fragment, view: View) {
        // An id of 0 means the fragment has no toolbar; a layout lacking the given id is skipped
        // the same way on the next line.
        if (toolbarId == NO_TOOLBAR) return
        val toolbar = view.findViewById<Toolbar>(toolbarId) ?: return
        // With a title view, the toolbar's own title is blanked so the text does not show twice.
        // Without one, the toolbar shows it. A null title becomes empty in both cases.
        if (titleId != NO_TOOLBAR) view.findViewById<TextView>(titleId)?.text = title.orEmpty()
        toolbar.title = if (titleId == NO_TOOLBAR) title.orEmpty() else ""
        when (navigationIcon) {
            NavigationIcon.NONE -> toolbar.navigationIcon = null
            NavigationIcon.HAMBURGER -> {
                toolbar.navigationIcon = DrawerArrowDrawable(toolbar.context)
                // The drawer opens only when the hosting activity implements FragmentListener;
                // otherwise the tap does nothing.
                toolbar.setNavigationOnClickListener {
                    (fragment.activity as? AbstractAs24Fragment.FragmentListener)?.openLeftHandDrawer()
                }
            }
            NavigationIcon.BACK_ARROW -> {
                toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
                toolbar.setNavigationOnClickListener {
                    // Goes through the back press dispatcher so registered callbacks run; nothing
                    // happens once the fragment has no activity.
                    fragment.activity?.onBackPressedDispatcher?.onBackPressed()
                }
            }
        }
    }

    class Builder {
        /**
         * Zero stands for no toolbar and no title view until a with call sets an id.
         */
        private var toolbarId = NO_TOOLBAR
        private var titleId = NO_TOOLBAR
        private var title: String? = null
        private var navigationIcon = NavigationIcon.NONE

        fun withId(@IdRes id: Int) = apply { toolbarId = id }

        /**
         * Passing 0 as titleId puts the title on the toolbar itself instead of a separate view.
         */
        fun withTitle(@IdRes titleId: Int, title: String?) = apply {
            this.titleId = titleId
            this.title = title
        }

        fun withNoTitle() = apply {
            titleId = NO_TOOLBAR
            title = null
        }

        fun withHamburgerIcon() = apply { navigationIcon = NavigationIcon.HAMBURGER }

        fun withTopLeftBackArrowIcon() = apply { navigationIcon = NavigationIcon.BACK_ARROW }

        /**
         * Resets the id to 0, which makes decorate return at once.
         */
        fun noToolbar() = apply { toolbarId = NO_TOOLBAR }

        fun build() = FragmentToolbar(toolbarId, titleId, title, navigationIcon)
    }

    companion object {
        private const val NO_TOOLBAR = 0

        /**
         * Starts from the given toolbar id, which the block may still change, for example through
         * noToolbar.
         */
        fun decorateToolbar(@IdRes toolbarId: Int, block: Builder.() -> Unit): FragmentToolbar =
            Builder().withId(toolbarId).apply(block).build()
    }
}
