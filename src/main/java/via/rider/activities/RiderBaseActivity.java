package via.rider.activities;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import via.rider.features.city.CityManagerProvider;
import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.clientinfo.ClientDetails;
import via.rider.util.ClientUtil;
import via.rider.repository.repository.RepositoriesContainer;

/**
 * Base of the simple account screens: it sets the screen's layout and toolbar (with its navigation
 * icon going back), and offers the rider's credentials, city and location for their requests.
 */
public abstract class RiderBaseActivity extends ViaBaseActivity {

    /**
     * The screen's toolbar once the layout is set; null for a screen without one.
     */
    @Nullable
    protected View toolbarView;

    @LayoutRes
    public abstract int getLayoutResId();

    /**
     * The toolbar's view id, or 0 for a screen without a toolbar.
     */
    @IdRes
    public int getToolbarResId() {
        return 0;
    }

    /**
     * The toolbar's navigation icon, or 0 for none.
     */
    @DrawableRes
    protected int getNavigationIconResId() {
        return 0;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        setupToolbar();
        ViewCompat.setOnApplyWindowInsetsListener(getWindow().getDecorView(), (view, insets) -> {
            onInsetsApplied(insets.getInsets(WindowInsetsCompat.Type.systemBars()));
            return insets;
        });
    }

    /**
     * Receives the system-bar insets each time they change.
     */
    public void onInsetsApplied(Insets systemWindowInsets) {
    }

    private void setupToolbar() {
        int toolbarId = getToolbarResId();
        if (toolbarId == 0) {
            return;
        }
        Toolbar toolbar = findViewById(toolbarId);
        if (toolbar == null) {
            return;
        }
        toolbarView = toolbar;
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        int navigationIcon = getNavigationIconResId();
        if (navigationIcon != 0) {
            toolbar.setNavigationIcon(navigationIcon);
            toolbar.setNavigationOnClickListener(view -> getOnBackPressedDispatcher().onBackPressed());
        }
    }

    /**
     * The signed-in rider's credentials, or null when none are stored.
     */
    @Nullable
    protected WhoAmI getWhoAmI() {
        return RepositoriesContainer.getInstance().getAccountRepository().getCredentials().orElse(null);
    }

    protected long getCurrentCityId() {
        return CityManagerProvider.get().getCityId();
    }

    /**
     * The client details (device and last known location) that the account requests carry.
     */
    protected ClientDetails getCurrentLocation() {
        return ClientUtil.getClientDetails(this);
    }
}
