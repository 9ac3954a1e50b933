/*
 * Room generates the implementation, where each insert replaces any row with the same primary key,
 * and each delete or select either spans a whole table or filters by its address type column.
 */
package via.rider.repository.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import via.rider.repository.entities.AddressEntity;
import via.rider.repository.entities.AutoCompleteSearchTermEntity;

/**
 * Room queries for the searched-address history and the saved auto-complete search terms.
 * Address type 0 is pickup and 1 is drop-off.
 */
@Dao
public interface AddressDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<AddressEntity> list);

    /**
     * The search term is the key, so saving a term that is already stored for the other address
     * type replaces that row and moves the term to the new type.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveAndReplaceSearchTerm(AutoCompleteSearchTermEntity autoCompleteSearchTermEntity);

    @Query("DELETE FROM addressentity")
    void deleteAll();

    @Query("DELETE FROM autocompletesearchtermentity")
    void deleteAllSearchTerms();

    @Query("DELETE FROM addressentity WHERE addressType == 1")
    void deleteAllDopoffList();

    @Query("DELETE FROM addressentity WHERE addressType == 0")
    void deleteAllPickupList();

    @Query("DELETE FROM autocompletesearchtermentity WHERE autoCompleteAddressType == 1")
    void deleteDropoffSearchTerm();

    @Query("DELETE FROM autocompletesearchtermentity WHERE autoCompleteAddressType == 0")
    void deletePickupSearchTerm();

    @Query("SELECT * FROM addressentity")
    List<AddressEntity> getAll();

    /**
     * Room returns a single row here, giving the first row it reads when several pickup terms are
     * stored and null when none is.
     */
    @Query("SELECT * FROM autocompletesearchtermentity WHERE autoCompleteAddressType == 0")
    AutoCompleteSearchTermEntity getPickupSavedSearchTerm();

    @Query("SELECT * FROM autocompletesearchtermentity WHERE autoCompleteAddressType == 1")
    AutoCompleteSearchTermEntity getDropoffSavedSearchTerm();
}
