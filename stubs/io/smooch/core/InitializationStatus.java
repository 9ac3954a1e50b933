// Stand-in for the Smooch SDK's io.smooch.core.InitializationStatus, which no registry serves.
package io.smooch.core;

public enum InitializationStatus {
    SUCCESS,
    ERROR
}
