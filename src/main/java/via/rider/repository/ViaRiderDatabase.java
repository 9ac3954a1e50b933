/*
 * Room database declaration holding four entity tables; Room supplies the implementations of the
 * abstract DAO getters.
 */
package via.rider.repository;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import via.rider.repository.dao.AddressDao;
import via.rider.repository.dao.ExpenseCodeDao;
import via.rider.repository.dao.GooglePlacesDao;
import via.rider.repository.entities.AddressEntity;
import via.rider.repository.entities.AutoCompleteSearchTermEntity;
import via.rider.repository.entities.ExpenseCodeEntity;
import via.rider.repository.entities.GooglePlaceEntity;

/**
 * Any change to the columns of a listed entity needs a higher version number, or Room rejects the
 * existing database when it opens it.
 */
@Database(entities = {AddressEntity.class, AutoCompleteSearchTermEntity.class, GooglePlaceEntity.class, ExpenseCodeEntity.class}, version = 19)
public abstract class ViaRiderDatabase extends RoomDatabase {
    public abstract AddressDao getAddressDao();

    public abstract GooglePlacesDao getGooglePlacesDao();

    public abstract ExpenseCodeDao getExpenseCodeDao();
}
