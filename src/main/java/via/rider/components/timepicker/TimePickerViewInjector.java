package via.rider.components.timepicker;

/**
 * View-component slot of the time picker view. That view is not part of this build, so the slot
 * declares no injection method.
 */
public interface TimePickerViewInjector {
}
