package com.welnezo.directsales

/** How the direct-sales flow was entered. */
enum class DirectSalesType {
    /** From the listing the user sells. */
    LISTING
}
