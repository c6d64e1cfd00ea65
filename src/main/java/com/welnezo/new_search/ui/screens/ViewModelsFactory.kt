package com.welnezo.new_search.ui.screens

import com.welnezo.core.dagger.VmInjectionFactory
import com.welnezo.new_search.ui.screens.sellertype.viewmodel.SellerTypeFilterScreenViewModel
import javax.inject.Inject

/** The view model factories of the screens inside the search filter navigation. */
class ViewModelsFactory @Inject constructor(
    val sellerTypeFilterScreenViewModelFactory: VmInjectionFactory<SellerTypeFilterScreenViewModel>
)
