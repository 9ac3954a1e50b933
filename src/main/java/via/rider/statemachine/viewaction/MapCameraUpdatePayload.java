/*
 * Carries a map CameraUpdate together with optional extras: a target ViaLatLng, a duration, and
 * event builders for when the move finishes or is cancelled. Each constructor fills only the
 * fields it takes, the rest stay null, and the getters return the fields as stored. Equality and
 * hashing cover all five fields.
 */
package via.rider.statemachine.viewaction;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.CameraUpdate;

import java.io.Serializable;
import java.util.Objects;

import via.rider.frontend.entity.location.ViaLatLng;
import via.statemachine.Event;

public class MapCameraUpdatePayload implements Serializable {
    /**
     * Must be non-null, because equals calls its equals directly, while the other fields are
     * compared with Objects.equals.
     */
    @NonNull private CameraUpdate mCameraUpdate;
    @Nullable private ViaLatLng mLatLng;
    @Nullable private Integer mDuration;
    @Nullable private Event.Builder mOnFinishEvent;
    @Nullable private Event.Builder mOnCancelEvent;

    public MapCameraUpdatePayload(@NonNull CameraUpdate cameraUpdate) {
        mCameraUpdate = cameraUpdate;
    }

    /**
     * Duration-only form; the location and both event builders remain null.
     */
    public MapCameraUpdatePayload(@NonNull CameraUpdate cameraUpdate, @Nullable Integer duration) {
        mCameraUpdate = cameraUpdate;
        mDuration = duration;
    }

    /**
     * Leaves the duration null, so equals treats this payload as different from an otherwise
     * identical one built with a duration.
     */
    public MapCameraUpdatePayload(@NonNull CameraUpdate cameraUpdate,
                                  @Nullable ViaLatLng viaLatLng,
                                  @Nullable Event.Builder onFinishEvent,
                                  @Nullable Event.Builder onCancelEvent) {
        mCameraUpdate = cameraUpdate;
        mLatLng = viaLatLng;
        mOnFinishEvent = onFinishEvent;
        mOnCancelEvent = onCancelEvent;
    }

    public MapCameraUpdatePayload(@NonNull CameraUpdate cameraUpdate,
                                  @Nullable ViaLatLng viaLatLng,
                                  @Nullable Event.Builder onFinishEvent,
                                  @Nullable Event.Builder onCancelEvent,
                                  @Nullable Integer duration) {
        mCameraUpdate = cameraUpdate;
        mLatLng = viaLatLng;
        mOnFinishEvent = onFinishEvent;
        mOnCancelEvent = onCancelEvent;
        mDuration = duration;
    }

    @NonNull
    public CameraUpdate getCameraUpdate() {
        return mCameraUpdate;
    }

    @Nullable
    public ViaLatLng getLatLng() {
        return mLatLng;
    }

    @Nullable
    public Integer getDuration() {
        return mDuration;
    }

    @Nullable
    public Event.Builder getOnFinishEvent() {
        return mOnFinishEvent;
    }

    @Nullable
    public Event.Builder getOnCancelEvent() {
        return mOnCancelEvent;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MapCameraUpdatePayload that = (MapCameraUpdatePayload) o;
        // The runtime classes must match before the fields are compared, so a subclass instance
        // never equals a base instance.
        return mCameraUpdate.equals(that.mCameraUpdate) &&
                Objects.equals(mLatLng, that.mLatLng) &&
                Objects.equals(mDuration, that.mDuration) &&
                Objects.equals(mOnFinishEvent, that.mOnFinishEvent) &&
                Objects.equals(mOnCancelEvent, that.mOnCancelEvent);
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, so equal payloads always get equal
        // hash codes.
        return Objects.hash(mCameraUpdate, mLatLng, mDuration, mOnFinishEvent, mOnCancelEvent);
    }
}
