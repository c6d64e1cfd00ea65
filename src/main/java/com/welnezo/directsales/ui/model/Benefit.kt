package com.welnezo.directsales.ui.model

/** One benefit of selling to a dealer. */
data class Benefit(val heading: String, val description: String)
