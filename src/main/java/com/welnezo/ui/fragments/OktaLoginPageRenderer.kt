/*
 * Sets the login page's header, body text and bullet list from translated strings.
 */
package com.welnezo.ui.fragments

import android.widget.ImageView
import android.widget.TextView
import com.welnezo.R
import com.welnezo.core.translations.As24Translations
import com.welnezo.core.types.LoginFragmentCalledFromType
import javax.inject.Inject

/**
 * Fills the login page's texts for the screen it was opened from.
 */
class OktaLoginPageRenderer @Inject constructor(private val translations: As24Translations) {
    /**
     * All three texts come from fixed string ids, so every entry point gets the same header, text
     * and bullets.
     */
    fun render(header: TextView, text: TextView, image: ImageView, bullets: GenericLoginPageBulletPointsView,
               calledFrom: LoginFragmentCalledFromType) {
        header.text = translations[R.string.login_information_header]
        text.text = translations[R.string.login_information_text]
        bullets.text = translations[R.string.login_bullet_points]
    }
}
