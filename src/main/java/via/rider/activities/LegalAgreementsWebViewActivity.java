/*
 * Builds intents that open this web view on a link from the stored rider configuration, each
 * tagged with the screen it was opened from. Both public factories share getLinks and createIntent
 * and differ only in the link they read.
 */
package via.rider.activities;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import via.rider.frontend.entity.rider.configurations.RiderConfigurationLinks;
import via.rider.frontend.response.GetRiderConfigurationResponse;
import via.rider.repository.LocalRiderConfigurationRepositoryEntrypoint;

/**
 * Shows a legal document (terms of use, privacy policy) at the link of the rider configuration.
 */
public class LegalAgreementsWebViewActivity extends GenericWebViewActivity {

    /** The screen the document was opened from. */
    public static final String EXTRA_SOURCE = "via.rider.activities.LegalAgreementsWebViewActivity.EXTRA_SOURCE";

    @NonNull
    public static Intent createTermsOfUseIntent(@NonNull Context context, String source) {
        RiderConfigurationLinks links = getLinks();
        // With no configuration or links, the intent is still built, with a null URL extra.
        return createIntent(context, links != null ? links.getTermsOfServiceUrl() : null, source);
    }

    @NonNull
    public static Intent createPrivacyPolicyIntent(@NonNull Context context, String source) {
        RiderConfigurationLinks links = getLinks();
        return createIntent(context, links != null ? links.getPrivacyPolicyUrl() : null, source);
    }

    private static Intent createIntent(Context context, @Nullable String url, String source) {
        // EXTRA_URL_TO_LOAD is the key the web view base class loads its page from.
        return new Intent(context, LegalAgreementsWebViewActivity.class)
                .putExtra(EXTRA_URL_TO_LOAD, url)
                .putExtra(EXTRA_SOURCE, source);
    }

    @Nullable
    private static RiderConfigurationLinks getLinks() {
        GetRiderConfigurationResponse configuration = LocalRiderConfigurationRepositoryEntrypoint.get().getRiderConfiguration();
        // A missing configuration gives null links instead of an exception.
        return configuration != null ? configuration.getLinks() : null;
    }
}
