package via.rider.activities;

import android.os.Bundle;

import androidx.annotation.Nullable;

import via.rider.features.recaptcha.WebViewRecaptchaPrefetcher;

/**
 * Shows the one page of the extras (URL and title, see {@link BaseWebViewActivity}), for example an
 * agreement's details.
 */
public class GenericWebViewActivity extends BaseWebViewActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebViewRecaptchaPrefetcher.prefetch(this, this::loadPage, this::finish);
    }
}
