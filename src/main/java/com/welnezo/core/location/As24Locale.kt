/*
 * Wraps a market's country code and answers country questions by resolving that code through
 * CountryEnum without regard to case. Unknown codes resolve to EUROPE. ListingSearchApiFormat
 * writes the locale as nothing but its code string, so it reads back unchanged.
 */
package com.welnezo.core.location

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * The market the app runs for; [countryCode] is its locale's country code.
 */
class As24Locale(val countryCode: String) {
    /** The locale as the listing search API names a market: its country code. */
    object ListingSearchApiFormat : KSerializer<As24Locale> {
        /**
         * Encoded as a primitive string, not as an object.
         */
        override val descriptor = PrimitiveSerialDescriptor("As24Locale", PrimitiveKind.STRING)
        override fun serialize(encoder: Encoder, value: As24Locale) = encoder.encodeString(value.countryCode)
        /**
         * Decoding accepts any string as it is; an unknown code only shows up later, as EUROPE in
         * the checks.
         */
        override fun deserialize(decoder: Decoder) = As24Locale(decoder.decodeString())
    }
}

/** True when the app runs for the German market. */
fun As24Locale.isGermanUser(): Boolean = CountryEnum.resolveCountry(countryCode) == CountryEnum.GERMANY

/** The markets the app tells apart; [As24Locale] carries no language, so a country's languages share it. */
val As24Locale.austriaGerman get() = CountryEnum.resolveCountry(countryCode) == CountryEnum.AUSTRIA
/**
 * Example: the code "DE" resolves to GERMANY and gives true; "ch" resolves to EUROPE, so every
 * check here gives false.
 */
val As24Locale.germanyGerman get() = CountryEnum.resolveCountry(countryCode) == CountryEnum.GERMANY
val As24Locale.belgiumDutch get() = CountryEnum.resolveCountry(countryCode) == CountryEnum.BELGIUM
val As24Locale.belgiumFrench get() = CountryEnum.resolveCountry(countryCode) == CountryEnum.BELGIUM
val As24Locale.franceFrench get() = CountryEnum.resolveCountry(countryCode) == CountryEnum.FRANCE
val As24Locale.netherlandsDutch get() = CountryEnum.resolveCountry(countryCode) == CountryEnum.NETHERLANDS
val As24Locale.italyItalian get() = CountryEnum.resolveCountry(countryCode) == CountryEnum.ITALY
val As24Locale.spainSpanish get() = CountryEnum.resolveCountry(countryCode) == CountryEnum.SPAIN
