package com.welnezo.utils

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.welnezo.R
import com.welnezo.core.fragment.AbstractAs24Fragment
import com.welnezo.core.ui.toolbar.FragmentToolbar

/**
 * The sell entry of the bottom bar: selling the car through the brand's partner.
 */
class SellingPartnershipFragment : AbstractAs24Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_selling_partnership, container, false)

    override fun toolbarBuilder(): FragmentToolbar = FragmentToolbar.decorateToolbar(R.id.toolbar) {
        withTitle(R.id.toolbar_title, getString(R.string.selling_partnership_title))
        withHamburgerIcon()
    }
}
