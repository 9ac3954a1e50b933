/*
 * Maps a loosely formatted icon key to a pair of drawable resources, an outlined one and a filled
 * one, through a fixed table. A caller passes any string to getIcon, normalizeKey reshapes it into
 * the table's upper-case underscore form, and the table lookup runs on that result. Null, blank or
 * unknown keys all resolve to the general icon pair instead of failing. The table is built once
 * when the object first loads and never changes afterwards.
 */
package com.pelvevan.design_system.icon

import androidx.annotation.DrawableRes
import com.pelvevan.design_system.IconResources
import java.util.Locale

object IconLookup {

    /**
     * Builds a pair in the outlined-then-filled order that every table entry uses, so swapping the
     * two arguments would show the wrong style for that key.
     */
    private fun iconPair(@DrawableRes outlined: Int, @DrawableRes filled: Int): IconPair {
        return IconPair(
            outlined,
            filled,
        )
    }

    /**
     * Matches a run of one or more whitespace characters, so "car  rental" with two spaces still
     * yields a single underscore.
     */
    private val whitespace = Regex("\\s+")

    /**
     * Returned for every key that is not in the table, including null and blank keys.
     */
    private val fallbackIcon: IconPair = IconPair(IconResources.GENERAL_OUTLINED, IconResources.GENERAL_FILLED)

    /**
     * Keys must already be in normalized form (upper case, underscores, ending in _ICON), because
     * lookups only ever compare against normalizeKey output. GENERAL_ICON maps to the same
     * fallback pair, so asking for it explicitly and asking for an unknown key give the same
     * result.
     */
    private val iconsByKey: Map<String, IconPair> = mapOf(
        "AIRPORT_ICON" to iconPair(IconResources.AIRPORT_OUTLINED, IconResources.AIRPORT_FILLED),
        "AV_ICON" to iconPair(IconResources.AV_OUTLINED, IconResources.AV_FILLED),
        "BANK_ICON" to iconPair(IconResources.BANK_OUTLINED, IconResources.BANK_FILLED),
        "BAR_ICON" to iconPair(IconResources.BAR_OUTLINED, IconResources.BAR_FILLED),
        "BIKE_ICON" to iconPair(IconResources.BIKE_OUTLINED, IconResources.BIKE_FILLED),
        "BNB_ICON" to iconPair(IconResources.BNB_OUTLINED, IconResources.BNB_FILLED),
        "BUILDING_ICON" to iconPair(IconResources.BUILDING_OUTLINED, IconResources.BUILDING_FILLED),
        "BURGER_ICON" to iconPair(IconResources.BURGER_OUTLINED, IconResources.BURGER_FILLED),
        "BUS_ICON" to iconPair(IconResources.BUS_OUTLINED, IconResources.BUS_FILLED),
        "CAFE_ICON" to iconPair(IconResources.CAFE_OUTLINED, IconResources.CAFE_FILLED),
        "CAMP_ICON" to iconPair(IconResources.CAMP_OUTLINED, IconResources.CAMP_FILLED),
        "CAR_RENTAL_ICON" to iconPair(IconResources.CAR_RENTAL_OUTLINED, IconResources.CAR_RENTAL_FILLED),
        "CLINIC_ICON" to iconPair(IconResources.CLINIC_OUTLINED, IconResources.CLINIC_FILLED),
        "COMPLEX_ICON" to iconPair(IconResources.COMPLEX_OUTLINED, IconResources.COMPLEX_FILLED),
        "FERRY_ICON" to iconPair(IconResources.FERRY_OUTLINED, IconResources.FERRY_FILLED),
        "FOOD_ICON" to iconPair(IconResources.FOOD_OUTLINED, IconResources.FOOD_FILLED),
        "GENERAL_ICON" to fallbackIcon,
        "GONDOLA_ICON" to iconPair(IconResources.GONDOLA_OUTLINED, IconResources.GONDOLA_FILLED),
        "MART_ICON" to iconPair(IconResources.MART_OUTLINED, IconResources.MART_FILLED),
        "METRO_ICON" to iconPair(IconResources.METRO_OUTLINED, IconResources.METRO_FILLED),
        "MOUNTAIN_ICON" to iconPair(IconResources.MOUNTAIN_OUTLINED, IconResources.MOUNTAIN_FILLED),
        "MUSEUM_ICON" to iconPair(IconResources.MUSEUM_OUTLINED, IconResources.MUSEUM_FILLED),
        "MUSIC_ICON" to iconPair(IconResources.MUSIC_OUTLINED, IconResources.MUSIC_FILLED),
        "PARK_ICON" to iconPair(IconResources.PARK_OUTLINED, IconResources.PARK_FILLED),
        "PARKING_ICON" to iconPair(IconResources.PARKING_OUTLINED, IconResources.PARKING_FILLED),
        "PIN_ICON" to iconPair(IconResources.PIN_OUTLINED, IconResources.PIN_FILLED),
        "RAIL_ICON" to iconPair(IconResources.RAIL_OUTLINED, IconResources.RAIL_FILLED),
        "SCHOOL_ICON" to iconPair(IconResources.SCHOOL_OUTLINED, IconResources.SCHOOL_FILLED),
        "SCOOTER_ICON" to iconPair(IconResources.SCOOTER_OUTLINED, IconResources.SCOOTER_FILLED),
        "SHOP_ICON" to iconPair(IconResources.SHOP_OUTLINED, IconResources.SHOP_FILLED),
        "SKI_ICON" to iconPair(IconResources.SKI_OUTLINED, IconResources.SKI_FILLED),
        "STOP_ICON" to iconPair(IconResources.STOP_OUTLINED, IconResources.STOP_FILLED),
        "STORE_ICON" to iconPair(IconResources.STORE_OUTLINED, IconResources.STORE_FILLED),
        "THEATER_ICON" to iconPair(IconResources.THEATER_OUTLINED, IconResources.THEATER_FILLED),
        "TRANSIT_ICON" to iconPair(IconResources.TRANSIT_OUTLINED, IconResources.TRANSIT_FILLED),
    )

    // Dashes and whitespace runs both become underscores.
    private fun String.replaceSeparators(): String {
        // Dashes are replaced one by one and are not merged with nearby spaces, so "a - b" becomes
        // "a_ _b" and then "a___b", which matches no table key.
        return replace('-', '_')
            .replace(whitespace, "_")
    }

    /**
     * Trims before replacing separators so that leading and trailing spaces do not turn into
     * underscores. Locale.US keeps upper-casing independent of the device language, so "i" always
     * becomes "I". Example: " metro-icon " becomes "metro-icon", then "metro_icon", then
     * "METRO_ICON". A null key becomes "", which is never a table key.
     */
    private fun normalizeKey(key: String?): String {
        return key
            ?.trim()
            ?.replaceSeparators()
            ?.uppercase(Locale.US)
            ?: ""
    }

    /**
     * Never returns null and never throws for odd input. Example: "Car Rental Icon" normalizes to
     * "CAR_RENTAL_ICON" and returns the car rental pair, while "bus" gives "BUS", which misses
     * because the _ICON suffix is absent, so the general pair comes back.
     */
    fun getIcon(iconKey: String?): IconPair {
        val normalizedKey = normalizeKey(iconKey)
        return iconsByKey[normalizedKey] ?: fallbackIcon
    }

}
