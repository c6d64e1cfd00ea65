package com.welnezo.core.business.searchparameters.serialization

import javax.inject.Inject

/**
 * Turns search parameters into their serialized form.
 */
class SearchParameterSerializer @Inject constructor()
