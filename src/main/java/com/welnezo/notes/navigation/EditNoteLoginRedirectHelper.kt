/*
 * Reads the listing id and source page of a note edit from a bundle, using keys prefixed with the
 * object's name.
 */
package com.welnezo.notes.navigation

import android.os.Bundle
import com.welnezo.core.tracking.tagmanager.PageId

/**
 * Reads the note a login was asked for from the login screen's arguments.
 */
object EditNoteLoginRedirectHelper {
    private const val LISTING_ID = "EditNoteLoginRedirectHelper#LISTING_ID"
    /**
     * The source page is stored as its tracking id string and mapped back in getSourcePageId.
     */
    private const val SOURCE_PAGE_ID = "EditNoteLoginRedirectHelper#SOURCE_PAGE_ID"

    /**
     * Returns null when the bundle has no string under the key.
     */
    fun getListingId(bundle: Bundle): String? = bundle.getString(LISTING_ID)

    /** The page by its tracking id; null when absent or unknown. */
    fun getSourcePageId(bundle: Bundle): PageId? = bundle.getString(SOURCE_PAGE_ID)?.let { id -> PageId.entries.firstOrNull { it.id == id } }
}
