package via.rider.interfaces;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Follows the bottom sheet under the toolbar: its state changes and its slide, so the toolbar can
 * restyle itself as the sheet opens.
 */
public interface ToolbarViewListener {
    void onStateChanged(@NonNull View bottomSheet, int newState);

    void onSlide(@NonNull View bottomSheet, float slideOffset);
}
