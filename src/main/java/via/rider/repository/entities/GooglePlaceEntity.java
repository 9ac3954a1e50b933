/*
 * An immutable Room row for one cached place, where the constructor sets every field and Room
 * builds rows through it, since the class has no setters.
 */
package via.rider.repository.entities;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A Google place cached by its place id, with the time (ms) it was last stored.
 */
@Entity
public class GooglePlaceEntity {

    /**
     * The place id is the key, so the DAO's replacing insert keeps one row per place id.
     */
    @PrimaryKey
    @NonNull
    private final String placeId;

    private final String name;

    private final double latitude;

    private final double longitude;

    /**
     * Holds whatever millisecond time the caller passes in, and this class neither sets nor checks
     * it.
     */
    private final long updatedAt;

    public GooglePlaceEntity(@NonNull String placeId, String name, double latitude, double longitude, long updatedAt) {
        this.placeId = placeId;
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
        this.updatedAt = updatedAt;
    }

    @NonNull
    public String getPlaceId() {
        return placeId;
    }

    public String getName() {
        return name;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }
}
