package via.rider;

import via.rider.components.components.AddressBottomViewInjector;
import via.rider.components.timepicker.TimePickerViewInjector;
import via.rider.features.common.drawer.DrawerInjector;

/**
 * View-level component. The address bottom view, time picker and drawer injectors are reached
 * here.
 */
public abstract class ViewEntryPointComponent implements dagger.hilt.android.components.e,
    dagger.hilt.internal.a, AddressBottomViewInjector, TimePickerViewInjector, DrawerInjector {
}
