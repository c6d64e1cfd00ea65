package com.welnezo.favourites.ui.map

import com.welnezo.core.fragment.AbstractAs24Fragment

/** The favourites screen; its list is not in this build. */
class FavouritesFragment : AbstractAs24Fragment()
