package via.rider.controllers.googlemap;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.maps.model.CameraPosition;

/**
 * The camera of the map screen as observers see it: its zoom level and its whole position, updated
 * each time the camera comes to rest.
 */
public class MapCameraState {

    public final MutableLiveData<Float> zoom = new MutableLiveData<>();
    private final MutableLiveData<CameraPosition> position = new MutableLiveData<>();

    public LiveData<CameraPosition> getPosition() {
        return position;
    }

    void update(CameraPosition cameraPosition) {
        if (cameraPosition == null) {
            return;
        }
        position.setValue(cameraPosition);
        Float current = zoom.getValue();
        // Observers hear about zoom only when it changed.
        if (current == null || current != cameraPosition.zoom) {
            zoom.setValue(cameraPosition.zoom);
        }
    }
}
