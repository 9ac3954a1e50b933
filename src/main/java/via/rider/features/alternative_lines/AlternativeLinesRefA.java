/*
 * Holds a fully qualified class name in a mutable public static string.
 */
package via.rider.features.alternative_lines;

public final class AlternativeLinesRefA {
    public static String className = "via.rider.features.alternative_lines.a";
}
