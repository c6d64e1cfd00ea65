package com.welnezo.directsales

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.navigation.compose.rememberNavController
import com.welnezo.core.fragment.AbstractAs24Fragment
import com.welnezo.directsales.models.VehicleGuid
import com.welnezo.directsales.navigation.DirectSalesNavigation
import com.welnezo.directsales.price.AverageAskingPriceDestination
import com.welnezo.navigation.crossmodule.ToStockListNavigator
import javax.inject.Inject

/**
 * Hosts the direct-sales flow for the listing whose guid it is given.
 */
class DirectSalesFragment : AbstractAs24Fragment() {

    @Inject
    lateinit var viewModelsFactory: ViewModelsFactory

    @Inject
    lateinit var toStockListNavigator: ToStockListNavigator

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            val guid = requireArguments().getParcelable<VehicleGuid>(ARGUMENT_GUID)!!.value
            setContent {
                DirectSalesNavigation(
                    AverageAskingPriceDestination.routeTo(guid),
                    DirectSalesType.LISTING,
                    rememberNavController(),
                    viewModelsFactory,
                    toStockListNavigator
                )
            }
        }

    override fun isBottomBarEnabled() = false

    companion object {
        private const val ARGUMENT_GUID = "direct_sales_vehicle_guid"

        fun newInstance(guid: VehicleGuid) = DirectSalesFragment().apply { arguments = bundleOf(ARGUMENT_GUID to guid) }
    }
}
