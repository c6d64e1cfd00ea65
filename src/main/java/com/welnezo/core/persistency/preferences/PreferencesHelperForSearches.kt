package com.welnezo.core.persistency.preferences

import javax.inject.Inject

/**
 * Settings of the searches.
 */
class PreferencesHelperForSearches @Inject constructor()
