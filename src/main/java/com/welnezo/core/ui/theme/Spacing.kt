/*
 * Defines the spacing scale as functions returning dp values from 0 to 48 dp, plus fixed sizes for
 * dividers, large prices and drop-down fields.
 */
package com.welnezo.core.ui.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The app's spacing scale. */
fun spacingZero(): Dp = 0.dp

fun spacingXXS(): Dp = 2.dp

fun spacingXS(): Dp = 4.dp

fun spacingM(): Dp = 12.dp

fun spacingL(): Dp = 16.dp

fun spacingXL(): Dp = 24.dp

fun spacingXXL(): Dp = 32.dp

/**
 * 8 dp, between XS at 4 and M at 12, though it is declared after XXL.
 */
fun spacingS(): Dp = 8.dp

fun spacingXXXL(): Dp = 48.dp

/** The thickness of list dividers. */
fun dividerHeight(): Dp = 1.dp

/** The size of a price shown large. */
fun priceTextFontSize(): TextUnit = 34.sp

/** The height of a drop-down field. */
fun dropDownHeight(): Dp = 56.dp
/** The thinnest spacing, for hairlines. */
fun spacingXXXS(): Dp = 1.dp
