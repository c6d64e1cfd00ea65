/*
 * Extension functions on Search that build synthetic VehicleSearchParameterOptions for
 * cross-border, latitude, longitude, radius and zip. Each is built against the parameter that
 * paramOf or the manager finds for the search's service type. The file also reads zip,
 * cross-border and radius back from the search's LocationSelection. Radius falls back to a
 * per-country rule and then to INITIAL_RADIUS when no detailed location carries one. Synthetic
 * option ids are negated values derived from parameter and value hash codes.
 */
package com.welnezo.search.ui.components.location

import com.welnezo.core.business.search.LocationSelection
import com.welnezo.core.business.search.LocationSelectionBuilder
import com.welnezo.core.business.search.Search
import com.welnezo.core.business.searchparameters.VehicleSearchParameter
import com.welnezo.core.business.searchparameters.VehicleSearchParameterManager
import com.welnezo.core.business.searchparameters.VehicleSearchParameterOption
import com.welnezo.core.location.CountryEnum
import com.welnezo.core.search.replaceWithCurrent
import com.welnezo.core.search.stripServiceType
import com.welnezo.search.location.parameter.Wgs84Coordinates
import com.welnezo.search.location.parameter.paramOf
import com.welnezo.search.ui.components.location.adapter.CountrySpecificRadiusToggle

/**
 * Replaces the service type in the cross-border key with the search's own, then picks the first
 * option whose key ends in "true". first throws NoSuchElementException if the manager offers none.
 */
fun Search.buildCrossBorderOption(
    manager: VehicleSearchParameterManager
): VehicleSearchParameterOption = serviceType
    .replaceWithCurrent(LocationSelectionBuilder.Keys.crossBorder.first())
    .let {
        manager.getOptionsForParameterKey(it)
            .first {
                it.key.endsWith("true")
            }
    }

/**
 * The parameter is always looked up, but a null coordinates argument yields null.
 */
fun Search.buildLatitudeOption(
    manager: VehicleSearchParameterManager,
    coordinates: Wgs84Coordinates?
): VehicleSearchParameterOption? = paramOf(manager, serviceType, LocationSelectionBuilder.Keys.latitude)
    .let { param ->
        coordinates?.let { buildCoordinateOption(param, it.latitude) }
    }

fun Search.buildLongitudeOption(
    manager: VehicleSearchParameterManager,
    coordinates: Wgs84Coordinates?
): VehicleSearchParameterOption? = paramOf(manager, serviceType, LocationSelectionBuilder.Keys.longitude)
    .let { param ->
        coordinates?.let { buildCoordinateOption(param, it.longitude) }
    }

/**
 * The id is the parameter hash plus radius times 31, negated. For example, a hash of 1000 and a
 * radius of 20 give 1620, so the id is -1620. Value, label and the last text field all carry the
 * radius as text, and the parameter's unit is trimmed.
 */
fun Search.buildRadiusOption(
    manager: VehicleSearchParameterManager,
    countrySpecificRadiusToggle: CountrySpecificRadiusToggle
): VehicleSearchParameterOption = paramOf(manager, serviceType, LocationSelectionBuilder.Keys.radius)
    .let { param ->
        radius(countrySpecificRadiusToggle.isActive).let { radius ->
            VehicleSearchParameterOption(
                "${param.hashCode() + radius * 31}".toInt().unaryMinus(),
                "$radius",
                "$radius",
                param.unit?.trim(),
                "$radius",
                param
            )
        }
    }

/**
 * Returns null for a null zip. Otherwise the id mixes the parameter hash with the zip's hash the
 * same way the radius id does.
 */
fun Search.buildZipOption(
    manager: VehicleSearchParameterManager,
    zip: String?
): VehicleSearchParameterOption? = zip?.let { zipValue ->
    paramOf(manager, serviceType, LocationSelectionBuilder.Keys.zip).let { param ->
        VehicleSearchParameterOption(
            "${param.hashCode() + zipValue.hashCode() * 31}".toInt().unaryMinus(),
            zipValue,
            zipValue,
            null,
            zipValue,
            param
        )
    }
}

/**
 * The id depends only on the parameter, not on the coordinate, so every latitude option built for
 * the same parameter shares one id.
 */
private fun buildCoordinateOption(
    param: VehicleSearchParameter,
    coordinate: Double
): VehicleSearchParameterOption {
    val coordinateStr = coordinate.toString()
    return VehicleSearchParameterOption(
        "${param.hashCode() * -1}".toInt(),
        coordinateStr,
        coordinateStr,
        null,
        coordinateStr,
        param
    )
}

// Labels are either a plain number or a "<service>:address:radius:<value>" key.
private fun parseRadiusLabel(option: VehicleSearchParameterOption): Int {
  // For example, "cars:address:radius:50" yields 50 from its last segment, and "abc" falls back to
  // INITIAL_RADIUS.
  return if (option.label.contains(stripServiceType("cars:address:radius"))) {
    option.label.split(":").lastOrNull()?.toIntOrNull() ?: INITIAL_RADIUS
  } else {
    option.label.toIntOrNull() ?: INITIAL_RADIUS
  }
}

/**
 * Fallback radius whenever no label parses and no country rule applies.
 */
const val INITIAL_RADIUS = 100

private val countryRadiusRule: (VehicleSearchParameterOption) -> Int = RadiusByCountry

/**
 * Only the first option of the set is passed to the country rule. A null set or a disabled flag
 * gives INITIAL_RADIUS.
 */
private fun countrySpecificRadius(
    countries: Set<VehicleSearchParameterOption>?,
    isSpecificRadiusEnabled: Boolean
) =
    if (isSpecificRadiusEnabled) {
        countries?.first()?.let { countryRadiusRule.invoke(it) } ?: INITIAL_RADIUS
    } else {
        INITIAL_RADIUS
    }

/**
 * Only the two detailed location kinds carry a zip; every other selection, including null, gives
 * null.
 */
val Search.zip
    get() = when (val l = location) {
        is LocationSelection.DetailedLocation -> l.zip.value
        is LocationSelection.LegacyDetailedLocation -> l.zip.value
        else -> null
    }

/**
 * Cross-border means the selection carries a crossBorder option at all; its value is not
 * inspected.
 */
fun Search.isCrossBorder() = when (val l = location) {
    is LocationSelection.DetailedLocation -> l.crossBorder != null
    is LocationSelection.CoordinateLocation -> l.crossBorder != null
    is LocationSelection.LegacyDetailedLocation -> l.crossBorder != null
    else -> false
}

/**
 * Detailed locations take the radius from their radius label. Any other selection, including null,
 * goes to the country-specific rule.
 */
fun Search.radius(isSpecificRadiusEnabled: Boolean): Int {
    return when (val l = location) {
        is LocationSelection.DetailedLocation -> parseRadiusLabel(l.radius)
        is LocationSelection.LegacyDetailedLocation -> parseRadiusLabel(l.radius)
        else -> countrySpecificRadius(l?.asSet(), isSpecificRadiusEnabled)
    }
}

/**
 * Maps the country option's value to a radius: Spain's legacy country gives 20, and every other
 * value gives 100.
 */
private object RadiusByCountry : (VehicleSearchParameterOption) -> Int {
    override fun invoke(country: VehicleSearchParameterOption): Int {
        return when (country.value) {
            CountryEnum.SPAIN.legacyCountry -> 20
            else -> 100
        }
    }
}
