/*
 * Names the framework integrations a configuration can list; Jackson matches each string in the
 * "frameworks" array to a constant name.
 */
package via.rider.configurations;

import java.io.Serializable;

/**
 * List of supported framework integrations
 */
public enum Frameworks implements Serializable {
    REMOVED_SDK1,
    BRANCH,
    RADAR,
    REMOVED_SDK5,
    APPSFLYER,
    MPARTICLE,
    REMOVED_SDK2, REMOVED_SDK4, REMOVED_SDK3,
    LOKALISE
}
