/*
 * Bundles price input handling for Compose text fields behind one injected object. Parsing and
 * formatting go to the price value formatter, and display comes from the price visual
 * transformation. Callers can use it as both a VisualTransformationProvider and an
 * InputValueFormatter<Int>.
 */
package com.welnezo.core.ui.compose.textinputformatting

import androidx.compose.ui.text.input.VisualTransformation

import com.welnezo.core.ui.compose.textinputformatting.formatting.InputValueFormatter
import com.welnezo.core.ui.compose.textinputformatting.formatting.PriceValueFormatter
import com.welnezo.core.ui.compose.textinputformatting.visualtransformation.PriceVisualTransformation
import com.welnezo.core.ui.compose.textinputformatting.visualtransformation.VisualTransformationProvider

import javax.inject.Inject

class PriceInputFormattingProvider @Inject constructor(
    private val priceVisualTransformation: PriceVisualTransformation,
    private val priceValueFormatter: PriceValueFormatter
) : VisualTransformationProvider,
    InputValueFormatter<Int> {

    /**
     * Null and parsing behaviour come from the price formatter; this class adds no rules of its
     * own.
     */
    override fun formatFromString(formattedVal: String?): Int? = priceValueFormatter.formatFromString(formattedVal)

    override fun formatToString(rawVal: Int?): String = priceValueFormatter.formatToString(rawVal)

    override fun provideVisualTransformation(): VisualTransformation = priceVisualTransformation
}
