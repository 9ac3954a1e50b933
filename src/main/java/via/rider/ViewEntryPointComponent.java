/*
 * Abstract type for Hilt's view component, adding the address bottom view, time picker view and
 * drawer injectors so those views are injected through one component.
 */
package via.rider;

import via.rider.components.components.AddressBottomViewInjector;
import via.rider.components.timepicker.TimePickerViewInjector;
import via.rider.features.common.drawer.DrawerInjector;

public abstract class ViewEntryPointComponent implements dagger.hilt.android.components.ViewComponent,
    dagger.hilt.internal.GeneratedComponent, AddressBottomViewInjector, TimePickerViewInjector, DrawerInjector {
}
