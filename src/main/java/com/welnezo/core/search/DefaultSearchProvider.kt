package com.welnezo.core.search

/**
 * Supplies the search a user starts from.
 */
interface DefaultSearchProvider
