package via.rider.activities;

import android.os.Bundle;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import via.rider.features.city.CityManagerProvider;
import via.rider.frontend.entity.auth.WhoAmI;
import via.rider.frontend.entity.location.ViaLatLng;
import via.rider.repository.repository.RepositoriesContainer;

/**
 * Base of the simple account screens: it sets the screen's layout and toolbar (with its navigation
 * icon going back), and offers the rider's credentials, city and location for their requests.
 */
public abstract class RiderBaseActivity extends ViaBaseActivity {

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

    protected ViaLatLng getCurrentLocation() {
        return getLastLocation();
    }
}
