/*
 * Lists the events a brand / model row can send. All of them carry the position of the row they
 * concern, except AddEmpty.
 */
package com.welnezo.search.ui.components.basic.makemodel

/** What the user does on the brand / model rows. */
sealed class VehicleSelectionViewEvent

/**
 * This is the only event that carries no row position.
 */
object AddEmpty : VehicleSelectionViewEvent()

data class BrandClicked(val position: Int) : VehicleSelectionViewEvent()

data class ModelClicked(val position: Int) : VehicleSelectionViewEvent()

data class DeleteBrand(val position: Int) : VehicleSelectionViewEvent()

data class DeleteModel(val position: Int) : VehicleSelectionViewEvent()

data class DeleteVersion(val position: Int) : VehicleSelectionViewEvent()

data class DeletePosition(val position: Int) : VehicleSelectionViewEvent()

/**
 * Carries the row's new expanded flag together with its position.
 */
data class ToggleExpandState(val position: Int, val expanded: Boolean) : VehicleSelectionViewEvent()

/**
 * input is the raw text typed for the row's version.
 */
data class VersionChanged(val position: Int, val input: String) : VehicleSelectionViewEvent()
