/*
 * Exposes each editor text as a property delegated to the translations' lazily helper, keyed by a
 * string resource.
 */
package com.welnezo.notes.editing

import com.welnezo.R
import com.welnezo.core.translations.As24Translations
import javax.inject.Inject

/**
 * The texts of the note editor.
 */
class ListingNotesEditTranslations @Inject constructor(translations: As24Translations) {
    val title by translations.lazily(R.string.notes_edit_title)
    val hint by translations.lazily(R.string.notes_edit_hint)
    /**
     * getError and updateError are plain text properties, not calls.
     */
    val getError by translations.lazily(R.string.notes_edit_get_error)
    val updateError by translations.lazily(R.string.notes_edit_update_error)
    val retry by translations.lazily(R.string.notes_edit_retry)
    val confirmCloseTitle by translations.lazily(R.string.notes_edit_confirm_close_title)
    val confirmClosePositive by translations.lazily(R.string.notes_edit_confirm_close_positive)
    val confirmCloseNegative by translations.lazily(R.string.notes_edit_confirm_close_negative)
}
