package com.welnezo.detailpage.viewmodel

/** The note of the shown vehicle changed; null when it was deleted. */
data class UpdateVehicleNotesCommand(val noteText: String?)
