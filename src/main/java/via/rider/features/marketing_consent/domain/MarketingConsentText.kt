package via.rider.features.marketing_consent.domain

/**
 * Marketing consent copy with its markup removed: [plainText] is what is shown, and each
 * [Link] marks the range of [plainText] (start inclusive, end exclusive) that opens [Link.url].
 */
data class MarketingConsentText(
    val plainText: String,
    val links: List<Link>,
) {
    data class Link(
        val startIndex: Int,
        val endIndex: Int,
        val url: String,
    )
}
