/*
 * Holds one fully qualified view model class name in a public static string.
 */
package via.rider.features.city;

public final class CityViewModelName {
    public static String className = "via.rider.features.city.CityViewModel";
}
