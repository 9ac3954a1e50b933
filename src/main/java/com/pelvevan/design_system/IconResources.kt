/*
 * Publishes the design system's place-type icons as drawable resource IDs: 35 place types, each
 * with a filled and an outlined field, listed in name order. @JvmField turns each into a plain
 * static field of IconResources, so Java reads it without a getter. The values are only IDs, which
 * a resource call such as painterResource turns into a drawable.
 */
package com.pelvevan.design_system

import androidx.annotation.DrawableRes
import warwick.uni.R

/**
 * The place-type icons, each as an outlined and a filled drawable.
 */
object IconResources {
    /**
     * Each pair follows one pattern: NAME_FILLED points at ic_ds_name_filled and NAME_OUTLINED at
     * ic_ds_name_outlined, so adding a type needs both drawables and both fields.
     */
    @DrawableRes @JvmField val AIRPORT_FILLED: Int = R.drawable.ic_ds_airport_filled
    @DrawableRes @JvmField val AIRPORT_OUTLINED: Int = R.drawable.ic_ds_airport_outlined
    @DrawableRes @JvmField val AV_FILLED: Int = R.drawable.ic_ds_av_filled
    @DrawableRes @JvmField val AV_OUTLINED: Int = R.drawable.ic_ds_av_outlined
    @DrawableRes @JvmField val BANK_FILLED: Int = R.drawable.ic_ds_bank_filled
    @DrawableRes @JvmField val BANK_OUTLINED: Int = R.drawable.ic_ds_bank_outlined
    @DrawableRes @JvmField val BAR_FILLED: Int = R.drawable.ic_ds_bar_filled
    @DrawableRes @JvmField val BAR_OUTLINED: Int = R.drawable.ic_ds_bar_outlined
    @DrawableRes @JvmField val BIKE_FILLED: Int = R.drawable.ic_ds_bike_filled
    @DrawableRes @JvmField val BIKE_OUTLINED: Int = R.drawable.ic_ds_bike_outlined
    @DrawableRes @JvmField val BNB_FILLED: Int = R.drawable.ic_ds_bnb_filled
    @DrawableRes @JvmField val BNB_OUTLINED: Int = R.drawable.ic_ds_bnb_outlined
    @DrawableRes @JvmField val BUILDING_FILLED: Int = R.drawable.ic_ds_building_filled
    @DrawableRes @JvmField val BUILDING_OUTLINED: Int = R.drawable.ic_ds_building_outlined
    @DrawableRes @JvmField val BURGER_FILLED: Int = R.drawable.ic_ds_burger_filled
    @DrawableRes @JvmField val BURGER_OUTLINED: Int = R.drawable.ic_ds_burger_outlined
    @DrawableRes @JvmField val BUS_FILLED: Int = R.drawable.ic_ds_bus_filled
    @DrawableRes @JvmField val BUS_OUTLINED: Int = R.drawable.ic_ds_bus_outlined
    @DrawableRes @JvmField val CAFE_FILLED: Int = R.drawable.ic_ds_cafe_filled
    @DrawableRes @JvmField val CAFE_OUTLINED: Int = R.drawable.ic_ds_cafe_outlined
    @DrawableRes @JvmField val CAMP_FILLED: Int = R.drawable.ic_ds_camp_filled
    @DrawableRes @JvmField val CAMP_OUTLINED: Int = R.drawable.ic_ds_camp_outlined
    @DrawableRes @JvmField val CAR_RENTAL_FILLED: Int = R.drawable.ic_ds_car_rental_filled
    @DrawableRes @JvmField val CAR_RENTAL_OUTLINED: Int = R.drawable.ic_ds_car_rental_outlined
    @DrawableRes @JvmField val CLINIC_FILLED: Int = R.drawable.ic_ds_clinic_filled
    @DrawableRes @JvmField val CLINIC_OUTLINED: Int = R.drawable.ic_ds_clinic_outlined
    @DrawableRes @JvmField val COMPLEX_FILLED: Int = R.drawable.ic_ds_complex_filled
    @DrawableRes @JvmField val COMPLEX_OUTLINED: Int = R.drawable.ic_ds_complex_outlined
    @DrawableRes @JvmField val FERRY_FILLED: Int = R.drawable.ic_ds_ferry_filled
    @DrawableRes @JvmField val FERRY_OUTLINED: Int = R.drawable.ic_ds_ferry_outlined
    @DrawableRes @JvmField val FOOD_FILLED: Int = R.drawable.ic_ds_food_filled
    @DrawableRes @JvmField val FOOD_OUTLINED: Int = R.drawable.ic_ds_food_outlined
    @DrawableRes @JvmField val GENERAL_FILLED: Int = R.drawable.ic_ds_general_filled
    @DrawableRes @JvmField val GENERAL_OUTLINED: Int = R.drawable.ic_ds_general_outlined
    /**
     * The numbers come from the generated R class and can change from one build to the next, so
     * keep the field name, not the number, when a choice has to be stored.
     */
    @DrawableRes @JvmField val GONDOLA_FILLED: Int = R.drawable.ic_ds_gondola_filled
    @DrawableRes @JvmField val GONDOLA_OUTLINED: Int = R.drawable.ic_ds_gondola_outlined
    @DrawableRes @JvmField val MART_FILLED: Int = R.drawable.ic_ds_mart_filled
    @DrawableRes @JvmField val MART_OUTLINED: Int = R.drawable.ic_ds_mart_outlined
    @DrawableRes @JvmField val METRO_FILLED: Int = R.drawable.ic_ds_metro_filled
    @DrawableRes @JvmField val METRO_OUTLINED: Int = R.drawable.ic_ds_metro_outlined
    @DrawableRes @JvmField val MOUNTAIN_FILLED: Int = R.drawable.ic_ds_mountain_filled
    @DrawableRes @JvmField val MOUNTAIN_OUTLINED: Int = R.drawable.ic_ds_mountain_outlined
    @DrawableRes @JvmField val MUSEUM_FILLED: Int = R.drawable.ic_ds_museum_filled
    @DrawableRes @JvmField val MUSEUM_OUTLINED: Int = R.drawable.ic_ds_museum_outlined
    @DrawableRes @JvmField val MUSIC_FILLED: Int = R.drawable.ic_ds_music_filled
    @DrawableRes @JvmField val MUSIC_OUTLINED: Int = R.drawable.ic_ds_music_outlined
    /**
     * PARKING comes before PARK because the order is by character code, where the underscore sorts
     * after every capital letter.
     */
    @DrawableRes @JvmField val PARKING_FILLED: Int = R.drawable.ic_ds_parking_filled
    @DrawableRes @JvmField val PARKING_OUTLINED: Int = R.drawable.ic_ds_parking_outlined
    @DrawableRes @JvmField val PARK_FILLED: Int = R.drawable.ic_ds_park_filled
    @DrawableRes @JvmField val PARK_OUTLINED: Int = R.drawable.ic_ds_park_outlined
    @DrawableRes @JvmField val PIN_FILLED: Int = R.drawable.ic_ds_pin_filled
    @DrawableRes @JvmField val PIN_OUTLINED: Int = R.drawable.ic_ds_pin_outlined
    @DrawableRes @JvmField val RAIL_FILLED: Int = R.drawable.ic_ds_rail_filled
    @DrawableRes @JvmField val RAIL_OUTLINED: Int = R.drawable.ic_ds_rail_outlined
    @DrawableRes @JvmField val SCHOOL_FILLED: Int = R.drawable.ic_ds_school_filled
    @DrawableRes @JvmField val SCHOOL_OUTLINED: Int = R.drawable.ic_ds_school_outlined
    @DrawableRes @JvmField val SCOOTER_FILLED: Int = R.drawable.ic_ds_scooter_filled
    @DrawableRes @JvmField val SCOOTER_OUTLINED: Int = R.drawable.ic_ds_scooter_outlined
    /**
     * SHOP and STORE are separate types with their own drawables; nothing here maps one onto the
     * other.
     */
    @DrawableRes @JvmField val SHOP_FILLED: Int = R.drawable.ic_ds_shop_filled
    @DrawableRes @JvmField val SHOP_OUTLINED: Int = R.drawable.ic_ds_shop_outlined
    @DrawableRes @JvmField val SKI_FILLED: Int = R.drawable.ic_ds_ski_filled
    @DrawableRes @JvmField val SKI_OUTLINED: Int = R.drawable.ic_ds_ski_outlined
    @DrawableRes @JvmField val STOP_FILLED: Int = R.drawable.ic_ds_stop_filled
    @DrawableRes @JvmField val STOP_OUTLINED: Int = R.drawable.ic_ds_stop_outlined
    @DrawableRes @JvmField val STORE_FILLED: Int = R.drawable.ic_ds_store_filled
    @DrawableRes @JvmField val STORE_OUTLINED: Int = R.drawable.ic_ds_store_outlined
    @DrawableRes @JvmField val THEATER_FILLED: Int = R.drawable.ic_ds_theater_filled
    @DrawableRes @JvmField val THEATER_OUTLINED: Int = R.drawable.ic_ds_theater_outlined
    /**
     * TRANSIT ends the list; a new pair goes in its sorted place so each type's two fields stay
     * next to each other.
     */
    @DrawableRes @JvmField val TRANSIT_FILLED: Int = R.drawable.ic_ds_transit_filled
    @DrawableRes @JvmField val TRANSIT_OUTLINED: Int = R.drawable.ic_ds_transit_outlined
}
