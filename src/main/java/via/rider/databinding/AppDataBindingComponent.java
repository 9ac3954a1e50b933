package via.rider.databinding;

import androidx.databinding.DataBindingComponent;

/**
 * The binding component set as the default at start-up. The app has no instance binding adapters,
 * so it supplies none.
 */
public class AppDataBindingComponent implements DataBindingComponent {
}
