package via.rider.repository.entities;

import android.location.Address;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.util.Locale;

import via.rider.model.AddressType;

/**
 * A searched address kept in the address history. addressType is 0 for a pickup row and 1 for a
 * drop-off row. The name is the key, so saving the same name again replaces the row.
 */
@Entity
public class AddressEntity {

    private double latitude;

    private double longitude;

    @PrimaryKey
    @NonNull
    private String name = "";

    private String placeId;

    private int addressType;

    private String dataSource;

    public AddressEntity() {
    }

    /**
     * A history row for the platform address: its coordinates, its feature name (or first address
     * line) as name, and the ordinal of the address type.
     */
    @Ignore
    public AddressEntity(@NonNull Address address, @NonNull AddressType addressType) {
        this.latitude = address.getLatitude();
        this.longitude = address.getLongitude();
        String featureName = address.getFeatureName();
        if (featureName == null && address.getMaxAddressLineIndex() >= 0) {
            featureName = address.getAddressLine(0);
        }
        this.name = featureName != null ? featureName : "";
        this.addressType = addressType.ordinal();
    }

    /**
     * The stored address as a platform Address: its coordinates, with the name as feature name.
     */
    public Address toAddress() {
        Address address = new Address(Locale.getDefault());
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        address.setFeatureName(name);
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @NonNull
    public String getName() {
        return name;
    }

    public void setName(@NonNull String name) {
        this.name = name;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public int getAddressType() {
        return addressType;
    }

    public void setAddressType(int addressType) {
        this.addressType = addressType;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }
}
