package com.pelvevan.design_system.molecule.plex_text_wheel_picker.models

/** One row of a text wheel picker: its key and the text shown for it. */
data class PlexTextWheelPickerUIModel(
    val id: String,
    val text: String,
)
