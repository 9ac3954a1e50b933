/*
 * Forwards a raw MotionEvent to the implementer for its own touch handling.
 */
package via.rider.interfaces;

import android.view.MotionEvent;

public interface TouchListener {
    void onTouch(MotionEvent ev);
}
