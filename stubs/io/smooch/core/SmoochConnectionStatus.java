// Stand-in for the Smooch SDK's io.smooch.core.SmoochConnectionStatus, which no registry serves.
package io.smooch.core;

public enum SmoochConnectionStatus {
    CONNECTED,
    CONNECTING,
    DISCONNECTED
}
