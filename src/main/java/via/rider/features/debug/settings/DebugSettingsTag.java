/*
 * Holds the same class name string as DebugSettingsClassName, in its own field.
 */
package via.rider.features.debug.settings;

public final class DebugSettingsTag {
    public static String className = "via.rider.features.debug.settings.a";
}
