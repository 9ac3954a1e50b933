/*
 * Stores the latest pickup and dropoff autocomplete results and the search term that produced
 * each, through the Room address DAO fetched once in the constructor. Writes are wrapped in Rx
 * sources subscribed on the io scheduler, so they return at once and run in the background, while
 * reads of the saved terms run synchronously on the caller's thread. Each update replaces only the
 * rows of its own address type.
 */
package via.rider.repository;

import android.location.Address;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import io.reactivex.Maybe;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import via.rider.model.AddressType;
import via.rider.repository.dao.AddressDao;
import via.rider.repository.entities.AddressEntity;
import via.rider.repository.entities.AutoCompleteSearchTermEntity;

/**
 * SearchedAddressRepository is a repository for searched address by
 * Pickup or Dropoff.
 * <p>
 * SearchedAddressRepository is saving and getting the values for Pickup Address and
 * Dropoff Address using Room Persistence
 */

public class SearchedAddressRepository {

    /**
     * Set once in the constructor and used by every method of the class.
     */
    private AddressDao mAddressDao;

    public SearchedAddressRepository() {
        mAddressDao = ViaRiderDatabaseManager.getInstance().getDatabase().getAddressDao();
    }

    private ArrayList<Address> addressListFromSerializable(List<AddressEntity> addressListSerialize) {
        ArrayList<Address> addressArrayList = new ArrayList<>();
        for (AddressEntity serializableAddress : addressListSerialize) {
            addressArrayList.add(serializableAddress.toAddress());
        }
        return addressArrayList;
    }

    /**
     * Tags each address with the given type so the DAO can later delete or read rows by type;
     * order is kept, and an empty input gives an empty list.
     */
    private List<AddressEntity> addressListToSerializable(List<Address> addressArrayList, AddressType addressType) {
        List<AddressEntity> serializableList = new ArrayList<>();
        for (Address address : addressArrayList) {
            serializableList.add(new AddressEntity(address, addressType));
        }
        return serializableList;
    }

    public void clear() {
        // Removes addresses and search terms of both types in the background; the call returns
        // before the rows are gone, so a read made right after may still see the old data.
        io.reactivex.Completable.create(emitter -> {
            mAddressDao.deleteAll();
            mAddressDao.deleteAllSearchTerms();
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    public void deleteDropoffSearchTerm() {
        if (mAddressDao != null) {
            mAddressDao.deleteDropoffSearchTerm();
        }
    }

    public void deletePickupSearchTerm() {
        if (mAddressDao != null) {
            mAddressDao.deletePickupSearchTerm();
        }
    }

    public String getDropoffSearchTerm() {
        // Null when no dropoff term is stored; the DAO query runs on the calling thread.
        return mAddressDao.getDropoffSavedSearchTerm() != null ? mAddressDao.getDropoffSavedSearchTerm().getSearchTerm() : null;
    }

    @Nullable
    public String getPickupSearchTerm() {
        return mAddressDao.getPickupSavedSearchTerm() != null ? mAddressDao.getPickupSavedSearchTerm().getSearchTerm() : null;
    }

    public void updateDropoffAddress(String term, List<Address> addressList) {
        // The old dropoff rows and term are deleted first, so a null list or an empty term leaves
        // nothing stored rather than stale data; for example, updateDropoffAddress("", null) just
        // clears dropoff state and leaves pickup untouched.
        Maybe.create(emitter -> {
            mAddressDao.deleteAllDopoffList();
            mAddressDao.deleteDropoffSearchTerm();
            if (addressList != null) {
                mAddressDao.insertAll(addressListToSerializable(addressList, AddressType.DROPOFF));
            }
            if (!TextUtils.isEmpty(term)) {
                // The term is keyed by the enum ordinal, so reordering AddressType constants would
                // attach already stored terms to the wrong type.
                mAddressDao.saveAndReplaceSearchTerm(new AutoCompleteSearchTermEntity(term, AddressType.DROPOFF.ordinal()));
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    public void updatePickupAddress(String term, List<Address> addressList) {
        // Same sequence as the dropoff update, applied only to PICKUP rows and the pickup term.
        Maybe.create(emitter -> {
            mAddressDao.deleteAllPickupList();
            mAddressDao.deletePickupSearchTerm();
            if (addressList != null) {
                mAddressDao.insertAll(addressListToSerializable(addressList, AddressType.PICKUP));
            }
            if (!TextUtils.isEmpty(term)) {
                mAddressDao.saveAndReplaceSearchTerm(new AutoCompleteSearchTermEntity(term, AddressType.PICKUP.ordinal()));
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    public interface OnAddressFetched {
        void onFetched(List<Address> addressList);
    }
}
