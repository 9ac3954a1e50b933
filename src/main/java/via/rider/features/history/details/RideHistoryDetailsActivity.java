/*
 * onCreate reads the ride's serialized details from the intent and fills the payment and ride
 * rows. It then asks the server for this ride's support actions. Both callbacks end in
 * showSupport, and the error callback passes null. showSupport gives the actions and the
 * configured support email to the resolver, whose result decides whether the prompt shows, which
 * buttons are listed and whether the prompt opens an email. onCreate uses the injected fields at
 * once, so they must be set before it runs.
 */
package via.rider.features.history.details;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.List;

import via.rider.RiderApplication;
import via.rider.RiderComponentEntryPoint;
import via.rider.activities.support.SupportActivity;
import via.rider.features.authentication.domain.UserAuthenticationChecker;
import via.rider.features.history.GetHistoryEventLogoInfoUseCase;
import via.rider.features.history.list.domain.RideHistoryDetailsEntity;
import via.rider.features.history.list.domain.RideHistoryPaymentEntity;
import via.rider.features.history.networking.RideHistoryRideDetails;
import via.rider.features.support.GetSupportEmailUseCase;
import via.rider.frontend.entity.support.SupportAction;
import via.rider.frontend.request.GetSupportActionsListRequest;
import warwick.uni.R;

/**
 * One ride of the ride history, opened from HistoryActivity with the ride's
 * RideHistoryDetailsEntity in {@link #EXTRA_RIDE_DETAILS}.
 */
public class RideHistoryDetailsActivity extends RideHistoryDetailsBaseActivity {

    /**
     * The caller puts a Serializable RideHistoryDetailsEntity under this key. onCreate casts it
     * back, so any other type stored here throws ClassCastException.
     */
    public static final String EXTRA_RIDE_DETAILS = "extra_ride_history_details";

    /** The live-support API version the support actions request names. */
    private static final String SUPPORT_API_VERSION = "1";

    UserAuthenticationChecker userAuthenticationChecker;
    GetHistoryEventLogoInfoUseCase logoInfoUseCase;
    HistorySupportActionsResolver supportActionsResolver;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_ride_history_details;
    }

    @Override
    public int getToolbarResId() {
        return R.id.toolbar;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RideHistoryDetailsEntity details = (RideHistoryDetailsEntity) getIntent().getSerializableExtra(EXTRA_RIDE_DETAILS);
        // Without details, or once the rider is signed out, there is nothing to show.
        if (details == null || !userAuthenticationChecker.isUserAuthenticated()) {
            finish();
            return;
        }
        RideHistoryPaymentEntity payment = details.getRideHistoryPaymentEntity();
        RideHistoryRideDetails ride = details.getRideDetails();
        ImageView icon = findViewById(R.id.history_details_icon);
        // The icon follows the payment, through the logo use case.
        icon.setImageResource(logoInfoUseCase.getHistoryEventLogoInfo(payment).getResourceId());
        // Rows with a null or empty value hide themselves, so a ride without a driver or vehicle
        // leaves no blank lines.
        setText(R.id.history_details_title, payment.getTitle());
        setText(R.id.history_details_amount, payment.getAmount());
        setText(R.id.history_details_payment_method, payment.getPaymentMethodDisplay());
        setText(R.id.history_details_origin, ride.getOriginAddress());
        setText(R.id.history_details_destination, ride.getDestinationAddress());
        setText(R.id.history_details_driver, ride.getDriverName());
        setText(R.id.history_details_vehicle, ride.getVehiclePlate());
        // The request names the rider, city, location, API version and ride. Either outcome fills
        // the support section, so the section is also built when the request fails.
        new GetSupportActionsListRequest(getWhoAmI(), getCurrentCityId(), getCurrentLocation(), SUPPORT_API_VERSION, ride.getRideId(),
                response -> showSupport(response.getActions()),
                error -> showSupport(null)).send();
    }

    /**
     * The support prompt on this past ride: the ride's live-support actions, each opening the
     * support screen on it, or without them the support email.
     */
    private void showSupport(@Nullable List<SupportAction> actions) {
        // The email is read from the local rider configuration each time support is shown.
        String supportEmail = new GetSupportEmailUseCase(RiderComponentEntryPoint.fromApplication((RiderApplication) getApplication())
                .getLocalRiderConfigurationRepository()).getSupportEmail();
        HistorySupportActions support = supportActionsResolver.buildSupportActions(actions, supportEmail);
        TextView prompt = findViewById(R.id.history_details_support);
        prompt.setVisibility(support.getShouldShowLetUsKnow() ? View.VISIBLE : View.GONE);
        // The prompt opens a mailto intent only when the resolver returned no actions and an email
        // is configured; otherwise it has no click listener. Example: no actions plus a configured
        // email makes a visible prompt open the mail app.
        prompt.setOnClickListener(support.getActions().isEmpty() && !TextUtils.isEmpty(supportEmail)
                ? v -> startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + supportEmail)))
                : null);
        ViewGroup list = findViewById(R.id.history_details_support_actions);
        // Old buttons are removed first, so a second call does not add duplicate buttons.
        list.removeAllViews();
        for (SupportAction action : support.getActions()) {
            Button button = new Button(this);
            button.setText(action.getTitle());
            // Each button hands its own SupportAction to the support screen under EXTRA_ACTION.
            button.setOnClickListener(v -> startActivity(new Intent(this, SupportActivity.class).putExtra(SupportActivity.EXTRA_ACTION, action)));
            list.addView(button);
        }
    }

    /** Empty values hide their row. */
    private void setText(int viewId, @Nullable String text) {
        TextView view = findViewById(viewId);
        view.setText(text);
        // TextUtils.isEmpty is true for both null and "", so either value hides the row.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
