/*
 * Sealed set of brand objects, each holding a base URL, a list of country hosts and a fallback
 * host, with the companion choosing which brand the app uses.
 */
package com.welnezo.core.ui.utils

/** Represents the host based on brand */
sealed class BrandHost(
    val baseUrl: String = "https://www.brand.example",
    val supportedHosts: List<Host>,
    val fallbackHost: Host
) {
    /**
     * Gebrauchtwagen and AutoTrader list no country hosts, so their fallback Host is the only host
     * they define.
     */
    object Gebrauchtwagen : BrandHost(supportedHosts = listOf(), fallbackHost = Host("", ".at", "/angebote"))
    /**
     * Welnezo pairs each country code with a domain ending and a localized path, for example "tr"
     * with ".com.tr" and "/teklifler".
     */
    object Welnezo : BrandHost(
        supportedHosts = listOf(
            Host("de", ".de", "/angebote"),
            Host("at", ".at", "/angebote"),
            Host("be", ".be", "/nl/aanbod"),
            Host("es", ".es", "/anuncios"),
            Host("fr", ".fr", "/offres"),
            Host("it", ".it", "/annunci"),
            Host("lu", ".lu", "/offres"),
            Host("nl", ".nl", "/aanbod"),
            Host("bg", ".bg", "/objava"),
            Host("cz", ".cz", "/nabidky"),
            Host("hr", ".hr", "/ponude"),
            Host("hu", ".hu", "/ajanlat"),
            Host("pl", ".pl", "/oferta"),
            Host("ro", ".ro", "/oferte"),
            Host("ru", ".ru", "/predlozheniya"),
            Host("tr", ".com.tr", "/teklifler"),
            Host("ua", ".com.ua", "/proposyzii")
        ),
        fallbackHost = Host("", ".com", "/offers")
    )

    object AutoTrader : BrandHost(supportedHosts = listOf(), fallbackHost = Host("", ".nl", "/aanbod"))

    companion object {
        /**
         * The getter returns Gebrauchtwagen on every read, and no flavor is checked here.
         */
        val brandHostByFlavor: BrandHost
            get() = Gebrauchtwagen
    }
}
