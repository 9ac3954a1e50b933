package via.rider.util;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

/**
 * Component callbacks for code that only cares about memory trimming: the other callbacks do
 * nothing.
 */
public abstract class MemoryPressureCallbacks implements ComponentCallbacks2 {

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {
        onTrimMemory(TRIM_MEMORY_COMPLETE);
    }

    @Override
    public abstract void onTrimMemory(int level);
}
