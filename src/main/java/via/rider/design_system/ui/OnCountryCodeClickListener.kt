package via.rider.design_system.ui

/** Told when the country code field of a [PlexCountryCodePickerView] is tapped. */
fun interface OnCountryCodeClickListener {
    fun onCountryCodeClick()
}
