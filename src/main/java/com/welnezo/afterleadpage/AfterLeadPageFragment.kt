/*
 * Shows the page that follows a lead, built from an AfterLeadPageType passed in the fragment
 * arguments. On view creation it inflates the layout, binds the ad loader to the listing, wraps
 * the root view in a container and hands it to the presenter. On view destruction it unbinds the
 * ad loader. The toolbar has a back arrow and a translated title.
 */
package com.welnezo.afterleadpage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.welnezo.afterleadpage.ads.AfterLeadPageAdLoader
import com.welnezo.core.fragment.AbstractAs24Fragment
import com.welnezo.core.ui.toolbar.FragmentToolbar
import javax.inject.Inject

class AfterLeadPageFragment : AbstractAs24Fragment() {

    @Inject
    internal lateinit var presenter: AfterLeadPageContract.Presenter

    @Inject
    internal lateinit var adLoader: AfterLeadPageAdLoader

    @Inject
    internal lateinit var translations: AfterLeadPageTranslations

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val contentView = layoutInflater.inflate(R.layout.fragment_after_lead_page, container, false)
        bindContent(contentView)

        return contentView
    }

    private fun bindContent(contentView: View) {
        // Expects the type stored by newInstance; the non-null cast throws if that argument is
        // absent.
        val type = argumentsOrEmpty.getSerializable(ALP_TYPE_PARAMETER) as AfterLeadPageType
        // Must run before presenter.bind, because the presenter calls adLoader.loadAd, which reads
        // the context and listing id set here.
        adLoader.bind(requireContext(), type.listingId)

        val rootView = contentView.findViewById<View>(R.id.rootView)
        val container = AfterLeadPageContainer(rootView)

        presenter.bind(container, type, adLoader)
    }

    override fun onDestroyView() {
        // Cancels any pending targeting request and pauses ads before the view is torn down.
        adLoader.unbind()
        super.onDestroyView()
    }

    override fun toolbarBuilder(): FragmentToolbar {
        return FragmentToolbar.decorateToolbar(R.id.alpToolbar) {
            withId(R.id.alpToolbar)
            withTitle(R.id.toolbar_title, translations.pageTitle)
            withTopLeftBackArrowIcon()
        }
    }

    companion object {
        /**
         * Storing the type in the arguments lets bindContent read it again when the fragment is
         * recreated.
         */
        fun newInstance(type: AfterLeadPageType): AfterLeadPageFragment {
            return AfterLeadPageFragment().apply {
                arguments = Bundle().apply { putSerializable(ALP_TYPE_PARAMETER, type) }
            }
        }

        private const val ALP_TYPE_PARAMETER = "Alp_Type"
    }
}
