package com.welnezo.core.utils.customtabs

import javax.inject.Inject

/**
 * Opens web pages in a custom tab.
 */
class CustomTabsHelper @Inject constructor()
