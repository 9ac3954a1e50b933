package via.rider.components.timepicker;

import java.util.ArrayList;
import java.util.List;

/**
 * The texts a {@link WheelPicker} shows, one per item, in the order of the picker's items.
 */
public class WheelPickerAdapter<V> {

    private final List<String> data = new ArrayList<>();

    public void setData(List<String> data) {
        this.data.clear();
        this.data.addAll(data);
    }

    public int count() {
        return data.size();
    }

    public String getItemText(int position) {
        return data.get(position);
    }
}
