/*
 * Looks up a named string setting from three sources in a fixed priority and can read it as a
 * boolean. resolveProperty tries the Java security property, then the calling thread's override
 * map, then the system property, running the two platform lookups inside doPrivileged.
 * isPropertyTrue feeds that string to isTrue and turns an AccessControlException into false.
 */
package com.cardinalcommerce.core;

import java.security.AccessControlException;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.Security;
import java.util.Map;

public final class SystemPropertyReader {
    /**
     * Holds a per-thread Map from property name to String, so overrides made on one thread are
     * invisible to others. With no map set, lookup goes straight to the system property.
     */
    private static final ThreadLocal overrides = new ThreadLocal();

    /**
     * Matches "true" in any letter case by hand. The length test runs first, so null or "trueish"
     * return false, while "TrUe" returns true.
     */
    private static boolean isTrue(String str) {
        if (str == null || str.length() != 4) {
            return false;
        }
        return (str.charAt(0) == 't' || str.charAt(0) == 'T') && (str.charAt(1) == 'r' || str.charAt(1) == 'R') && ((str.charAt(2) == 'u' || str.charAt(2) == 'U') && (str.charAt(3) == 'e' || str.charAt(3) == 'E'));
    }

    public static boolean isPropertyTrue(final String str) {
        try {
            return isTrue(resolveProperty(str));
        } catch (AccessControlException unused) {
            return false;
        }
    }

    // Security property first, then this thread's overrides, then the system property.
    public static String resolveProperty(final String str) {
        String value = (String) AccessController.doPrivileged(new PrivilegedAction() {
            @Override
            public final Object run() {
                return Security.getProperty(str);
            }
        });
        // A non-null security property wins even when this thread has an override for the same
        // name.
        if (value != null) {
            return value;
        }
        Map map = (Map) overrides.get();
        if (map != null) {
            String override = (String) map.get(str);
            if (override != null) {
                return override;
            }
        }
        return (String) AccessController.doPrivileged(new PrivilegedAction() {
            @Override
            public final Object run() {
                return System.getProperty(str);
            }
        });
    }
}
