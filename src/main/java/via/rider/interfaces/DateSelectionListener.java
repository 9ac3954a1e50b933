/*
 * Reports a chosen Date together with the originating view and whether a dropdown is required.
 */
package via.rider.interfaces;

import android.view.View;

import java.util.Date;

public interface DateSelectionListener {
    void onDateSelected(View view, Date secondTripLaterTimeMillis, boolean isDropdownRequired);
}
