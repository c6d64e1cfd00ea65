package com.welnezo.afterleadpage

import java.io.Serializable

/**
 * The kind of lead the page follows, for the listing [listingId].
 */
sealed class AfterLeadPageType(val listingId: String) : Serializable {
    /** After an e-mail to the seller. */
    class Mail(listingId: String) : AfterLeadPageType(listingId)
}
