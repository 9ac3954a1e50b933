package via.rider.components.pubtrans

/**
 * What a public-transport line selector shows: loading, an error, no departures, or the content.
 */
enum class PublicTransportLineSelectionViewState {
    Loading,
    Error,
    Empty,
    Success,
}
