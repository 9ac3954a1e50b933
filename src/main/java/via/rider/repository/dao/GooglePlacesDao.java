/*
 * Room access to a cache of places, with one row per place id.
 */
package via.rider.repository.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import via.rider.repository.entities.GooglePlaceEntity;

/**
 * Room queries for the cached Google places, keyed by place id.
 */
@Dao
public interface GooglePlacesDao {

    /**
     * Storing a place id again overwrites that row, including its stored time.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrReplace(GooglePlaceEntity place);

    @Delete
    void deletePlace(GooglePlaceEntity place);

    /**
     * Returns null when the id is not cached.
     */
    @Query("SELECT * FROM googleplaceentity WHERE placeId = :placeId")
    GooglePlaceEntity getPlace(String placeId);

    @Query("SELECT * FROM googleplaceentity")
    List<GooglePlaceEntity> getAllPlaces();
}
