/*
 * Holds one fully qualified class name in a public static string.
 */
package via.rider.features.debug.settings;

public final class DebugSettingsClassName {
    public static String className = "via.rider.features.debug.settings.a";
}
