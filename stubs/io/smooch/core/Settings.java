// Stand-in for the Smooch SDK's io.smooch.core.Settings, which no registry serves.
package io.smooch.core;

public class Settings {
    private final String integrationId;
    private String fileProviderAuthorities;

    public Settings(String integrationId) {
        this.integrationId = integrationId;
    }

    public String getIntegrationId() {
        return integrationId;
    }

    public void setFileProviderAuthorities(String fileProviderAuthorities) {
        this.fileProviderAuthorities = fileProviderAuthorities;
    }
}
