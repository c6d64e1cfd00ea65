/*
 * Bundles mileage input handling for Compose text fields behind one injected object. Parsing and
 * formatting go to the mileage value formatter, and display comes from the mileage visual
 * transformation. Callers can use it as both a VisualTransformationProvider and an
 * InputValueFormatter<Int> without depending on either concrete class.
 */
package com.welnezo.core.ui.compose.textinputformatting

import androidx.compose.ui.text.input.VisualTransformation

import com.welnezo.core.ui.compose.textinputformatting.formatting.InputValueFormatter
import com.welnezo.core.ui.compose.textinputformatting.formatting.MileageValueFormatter
import com.welnezo.core.ui.compose.textinputformatting.visualtransformation.MileageVisualTransformation
import com.welnezo.core.ui.compose.textinputformatting.visualtransformation.VisualTransformationProvider

import javax.inject.Inject

class MileageInputFormattingProvider @Inject constructor(
    private val mileageVisualTransformation: MileageVisualTransformation,
    private val mileageValueFormatter: MileageValueFormatter
) : VisualTransformationProvider,
    InputValueFormatter<Int> {

    override fun formatFromString(formattedVal: String?): Int? = mileageValueFormatter.formatFromString(formattedVal)

    override fun formatToString(rawVal: Int?): String = mileageValueFormatter.formatToString(rawVal)

    /**
     * Returns the same injected instance on every call instead of building a new transformation.
     */
    override fun provideVisualTransformation(): VisualTransformation = mileageVisualTransformation
}
