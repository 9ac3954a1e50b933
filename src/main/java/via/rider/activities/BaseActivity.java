package via.rider.activities;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import via.rider.features.authentication.domain.UserAuthenticationCheckerProvider;


/**
 * Base of the edge-to-edge form screens: layout, toolbar with navigation icon, system-bar insets
 * handed to the screen.
 */
public abstract class BaseActivity extends ViaBaseActivity {

    @LayoutRes
    public abstract int getLayoutResId();

    @IdRes
    public int getToolbarId() {
        return 0;
    }

    @DrawableRes
    public int getNavigationIcon() {
        return 0;
    }

    /**
     * Receives the system-bar insets each time they change.
     */
    public void applyWindowInsets(@NonNull Insets windowInsets) {
    }

    /**
     * The screen's header, which takes the top system-bar inset: the toolbar when the screen has
     * one, otherwise the content root.
     */
    @NonNull
    public View getHeaderView() {
        View header = getToolbarId() != 0 ? findViewById(getToolbarId()) : null;
        return header != null ? header : findViewById(android.R.id.content);
    }

    /**
     * Whether the rider is signed in at the time of the call.
     */
    @NonNull
    public AuthenticationState getAuthenticationState() {
        return new AuthenticationState(UserAuthenticationCheckerProvider.get());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        setupToolbar();
        ViewCompat.setOnApplyWindowInsetsListener(getWindow().getDecorView(), (view, insets) -> {
            applyWindowInsets(insets.getInsets(WindowInsetsCompat.Type.systemBars()));
            return insets;
        });
    }

    private void setupToolbar() {
        int toolbarId = getToolbarId();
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
        if (getNavigationIcon() != 0) {
            toolbar.setNavigationIcon(getNavigationIcon());
            toolbar.setNavigationOnClickListener(view -> getOnBackPressedDispatcher().onBackPressed());
        }
    }
}
