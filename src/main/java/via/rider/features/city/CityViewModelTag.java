/*
 * Holds the same class name string as CityViewModelName, in its own field.
 */
package via.rider.features.city;

public final class CityViewModelTag {
    public static String className = "via.rider.features.city.CityViewModel";
}
