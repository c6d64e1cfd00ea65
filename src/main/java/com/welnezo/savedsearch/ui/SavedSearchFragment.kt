package com.welnezo.savedsearch.ui

import com.welnezo.core.fragment.AbstractAs24Fragment

/** The saved searches screen; its list is not in this build. */
class SavedSearchFragment : AbstractAs24Fragment()
