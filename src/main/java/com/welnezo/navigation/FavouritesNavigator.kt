/*
 * Implements the favourite widgets' navigator contracts. Calls and emails go to other apps through
 * implicit intents.
 */
package com.welnezo.navigation

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.welnezo.core.types.ServiceType
import com.welnezo.favourites.models.FavouriteItem
import com.welnezo.favourites.widget.favouritepricedrop.FavouritePriceDropContract
import com.welnezo.favourites.widget.inactivefavourite.InactiveFavouriteWidgetContract
import javax.inject.Inject

/**
 * Where the favourite widgets lead. The dialer and the mail app open; the detail page and the
 * recommendations are not in this build yet, so those calls end here.
 */
class FavouritesNavigator @Inject constructor() :
    FavouritePriceDropContract.Navigator,
    InactiveFavouriteWidgetContract.Navigator {

    override fun goToDetails(favourite: FavouriteItem) = Unit

    override fun goToRecommendations(guid: String, serviceType: ServiceType) = Unit

    override fun call(activity: FragmentActivity?, phoneNumber: String) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call. A
        // null activity does nothing.
        activity?.startActivity(Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null)))
    }

    override fun email(activity: FragmentActivity?, favourite: FavouriteItem) {
        // A bare mailto: URI with SENDTO offers only email apps. The favourite's title becomes the
        // subject, and no recipient is set.
        activity?.startActivity(
            Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).putExtra(Intent.EXTRA_SUBJECT, favourite.title)
        )
    }
}
