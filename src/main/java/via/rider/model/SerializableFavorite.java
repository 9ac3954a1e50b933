package via.rider.model;

import android.location.Address;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Objects;

import via.rider.frontend.entity.location.ViaLatLng;

/**
 * This class is an object for favorite, home, work places
 */
public class SerializableFavorite extends SerializableAddress implements Serializable {

	/**
	 * Jackson reads and writes the type through this field under the key "mType". getType and
	 * setType are ignored, so they add no second property.
	 */
	@JsonProperty("mType")
	private int mType;

	@JsonProperty("id")
	private int id;

	/**
	 * Creates a new empty favorite place.
	 * Needed for creating by Jackson
	 */
	public SerializableFavorite() {}

	/**
	 * Creates a new favorite place.
	 *
	 * @param mId           the place's id.
	 * @param latitude      the latitude of the location.
	 * @param longitude     the longitude of the location.
	 * @param featureName   the name of the place, title of the location.
	 * @param mType         the place og the type, Home / Work / Favorite.
	 * @param name          the favorite's name.
	 * @param fullAddress   the full address of the place.
	 */
	public SerializableFavorite(int mId, double latitude, double longitude, String featureName, int mType, String name, String fullAddress) {
		// featureName is passed as two of the superclass arguments.
		super(latitude, longitude, featureName, featureName, fullAddress);
		this.id = mId;
		this.mType = mType;
		this.name = name;
	}

	/**
	 * Creates a new favorite place.
	 *
	 * @param latitude    the latitude of the location.
	 * @param longitude   the longitude of the location.
	 * @param featureName the name of the place, title of the location.
	 * @param type        the place og the type, Home / Work / Favorite.
	 * @param name        the favorite's name.
	 */
	public SerializableFavorite(double latitude, double longitude, String featureName, int type, String name) {
		// id stays 0 with this constructor and with every other constructor that takes no id.
		super(latitude, longitude, featureName);
		this.mType = type;
		this.name = name;
	}

	/**
	 * Creates a new favorite place.
	 *
	 * @param latitude    the latitude of the location.
	 * @param longitude   the longitude of the location.
	 * @param featureName the name of the place, title of the location.
	 * @param mType       the place og the type, Home / Work / Favorite.
	 * @param name        the favorite's name.
	 * @param full_address the full address of the place.
	 */
	public SerializableFavorite(double latitude, double longitude, String featureName, int mType, String name, String full_address) {
		super(latitude, longitude, featureName, featureName, full_address);
		this.mType = mType;
		this.name = name;
	}

	/**
	 * Creates a new favorite place.
	 *
	 * @param address the favorite's address.
	 * @param mType   the favorite's type.
	 * @param name    the favorite's name.
	 */
	public SerializableFavorite(Address address, int mType, String name) {
		super(address);
		this.mType = mType;
		// The address feature name replaces the given name only when the name is empty and the
		// feature name is not.
		if (!TextUtils.isEmpty(address.getFeatureName()) && TextUtils.isEmpty(name)) {
			this.name = address.getFeatureName();
		} else {
			this.name = name;
		}
	}

	/**
	 * Creates a new favorite place.
	 *
	 * @param address the favorite's address.
	 * @param type    the favorite's type.
	 */
	public SerializableFavorite(AddressEntity address, int type) {
		super(address);
		this.mType = type;
	}

	/**
	 * Creates a new favorite place.
	 *
	 * @param address the favorite's address.
	 * @param type    the favorite's type.
	 */
	public SerializableFavorite(SerializableAddress address, int type) {
		// Copies six values from the source address, and id stays 0.
		super(address.getLatitude(), address.getLongitude(), address.getDesc(), address.getShortName(), address.getFullAddress(), address.getShortAddress());
		this.mType = type;
	}

	/**
	 * Creates a new favorite place of the given type.
	 *
	 * @param type the favorite's type.
	 */
	public SerializableFavorite(int type) {
		this.mType = type;
	}

	@JsonIgnore
	public boolean isHeaderForFavorite(){
		// True only for types 1 and 2 with a null or empty name. Any other type gives false
		// whatever the name.
		return (2 == mType && TextUtils.isEmpty(name) ||
				1 == mType && TextUtils.isEmpty(name));
	}
	
	/**
	 * @return the place's id.
	 */
	public int getId() {
		return id;
	}
	
	/**
	 * @return the latitude and longitude of the current place.
	 */
	@JsonIgnore
	public ViaLatLng getLatLng() {
		// Builds a new ViaLatLng on each call. Jackson ignores it, so it is not written as a
		// property.
		return new ViaLatLng(getLatitude(), getLongitude());
	}

	/**
	 * @return the type of the favorite.
	 */
	@JsonIgnore
	public int getType() {
		return mType;
	}
	
	/**
	 * Sets the type of the favorite.
	 */
	@JsonIgnore
	public void setType(int mType) {
		this.mType = mType;
	}

	/**
	 * Equality and hashCode use only id and type. Two favorites with the same id and type are
	 * equal whatever their location or name, and favorites built without an id match any other
	 * favorite of the same type.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		SerializableFavorite that = (SerializableFavorite) o;
		return id == that.id &&
				mType == that.mType;
	}

	@Override
	public int hashCode() {
		return Objects.hash(id, mType);
	}
}
