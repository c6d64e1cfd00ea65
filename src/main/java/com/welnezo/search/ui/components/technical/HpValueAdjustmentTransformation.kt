/*
 * Cleans a typed power value; for example, "0a12b" becomes "12" and "000" becomes empty.
 */
package com.welnezo.search.ui.components.technical

/**
 * Text transformer of a typed power value: keeps its digits, without leading zeros.
 */
internal class HpValueAdjustmentTransformation : (String) -> String {
    override fun invoke(text: String): String = text.filter { it.isDigit() }.trimStart('0')
}
