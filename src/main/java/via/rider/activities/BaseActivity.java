package via.rider.activities;

import android.os.Bundle;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;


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
