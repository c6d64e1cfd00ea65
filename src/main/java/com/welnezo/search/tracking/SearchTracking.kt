/*
 * Declares the search feature's top-level tracking constant, the literal "search".
 */
package com.welnezo.search.tracking

const val SEARCH = "search"
