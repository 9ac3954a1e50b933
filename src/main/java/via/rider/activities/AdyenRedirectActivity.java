/*
 * Runs an Adyen redirect step and returns its outcome to the caller. onCreate parses the action
 * JSON from the intent and hands it to the RedirectComponent. The return URI later arrives through
 * onNewIntent and goes back to the component. Its observer returns the serialized component data
 * as "payment_data". Errors return the exception as "error_data". Both use RESULT_OK, so callers
 * must check which extra is present. A resume that follows a pause finishes with RESULT_CANCELED.
 */
package via.rider.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.adyen.checkout.base.ActionComponentData;
import com.adyen.checkout.base.ComponentError;
import com.adyen.checkout.base.model.payments.response.Action;
import com.adyen.checkout.redirect.RedirectComponent;

import org.json.JSONException;
import org.json.JSONObject;

import via.rider.infra.logging.ViaLogger;
import via.rider.infra.utils.ObjectUtils;

public class AdyenRedirectActivity extends AppCompatActivity {
    private static final ViaLogger logger = ViaLogger.getLogger(AdyenRedirectActivity.class);

    private RedirectComponent redirectComponent;
    private String redirectData;
    private boolean resumed;

    // region State Handling
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        redirectComponent = RedirectComponent.PROVIDER.get(this);
        redirectData = getIntent().getStringExtra("extra_redirect_data");

        // With no data or no component, onCreate returns without setting a result or finishing,
        // and onNewIntent ignores later intents.
        if (redirectData == null || redirectComponent == null) {
            logger.warning("onCreate: and redirect component and data are not presented");

            return;
        }

        logger.info("onCreate: and redirect component and data are presented");

        // Observers are attached before handleAction, so result and error callbacks are in place
        // when the component responds.
        observeRedirectResults();

        JSONObject actionJson = parseRedirectData();
        // A null JSON or action means finishWithError has already run, so the action is skipped.
        Action action = actionJson == null ? null : deserializeAction(actionJson);

        if (action != null) {
            redirectComponent.handleAction(this, action);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        logger.info(String.format("onNewIntent: intent = %1$s", intent));

        // onCreate stopped early, so there is no component to pass the redirect to.
        if (redirectComponent == null) {
            return;
        }

        Uri uri = intent.getData();
        logger.info("onNewIntent: redirecting to adyen with url = " + uri);

        if (uri != null) {
            redirectComponent.handleRedirectResponse(uri);
        }
    }

    // Use a boolean value to set the Activity result to Canceled if the Activity was canceled
    // before it returned any payment result
    @Override
    protected void onPause() {
        super.onPause();

        resumed = true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The first onResume after onCreate sees false and keeps the screen. Any resume after a
        // pause finishes it.
        if (resumed) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }
    //endregion

    //region Data Handlers
    private Action deserializeAction(JSONObject actionJson) {
        try {
            return Action.SERIALIZER.deserialize(actionJson);
        } catch (Exception e) {
            finishWithError(e);

            return null;
        }
    }

    private JSONObject parseRedirectData() {
        try {
            return new JSONObject(redirectData);
        } catch (JSONException e) {
            finishWithError(e);

            return null;
        }
    }
    //endregion

    //region Results Handlers
    private void onRedirectResult(ActionComponentData data) {
        logger.info("Adyen Redirect component result: " + ObjectUtils.resolveOrNull(data::toString));

        Intent resultIntent = new Intent();
        // The component data is serialized to JSON and stored as a string.
        resultIntent.putExtra(
                "payment_data", ActionComponentData.SERIALIZER.serialize(data).toString());
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    private void onRedirectError(ComponentError error) {
        logger.warning("Adyen Redirect component error: " + error.getErrorMessage(), error.getException());

        finishWithError(error.getException());
    }

    private void observeRedirectResults() {
        redirectComponent.observe(this, this::onRedirectResult);
        redirectComponent.observeErrors(this, this::onRedirectError);
    }
    //endregion

    private void finishWithError(Exception exception) {
        Intent resultIntent = new Intent();
        // The exception travels as a Serializable extra. The result code is still RESULT_OK, so
        // only the extra tells an error apart from a payment result.
        resultIntent.putExtra("error_data", exception);
        setResult(RESULT_OK, resultIntent);
        finish();
    }
}
