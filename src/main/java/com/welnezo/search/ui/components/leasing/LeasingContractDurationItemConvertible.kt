package com.welnezo.search.ui.components.leasing

import com.welnezo.search.ui.components.dialogs.ChoiceItemConvertible
import com.welnezo.search.ui.components.technical.StringChoiceItemConvertible

/**
 * Choice items of a contract-duration-like list of [items], each item its own id and label.
 */
class LeasingContractDurationItemConvertible(items: List<String>) :
    ChoiceItemConvertible<String> by StringChoiceItemConvertible(items)
