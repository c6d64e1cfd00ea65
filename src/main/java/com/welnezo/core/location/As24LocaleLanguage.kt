package com.welnezo.core.location

import java.util.Locale

/** True when the app's language is English; [As24Locale] carries none, so the device's decides. */
fun As24Locale.isEnglishLanguageUser(): Boolean = Locale.getDefault().language == Locale.ENGLISH.language
