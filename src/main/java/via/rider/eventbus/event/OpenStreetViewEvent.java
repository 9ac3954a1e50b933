/*
 * Event payload that can travel through an Android Parcel. Its nine fields are set together in the
 * public constructor. writeToParcel flattens them in a fixed sequence, and the protected Parcel
 * constructor reads them back in that same sequence. CREATOR lets the framework rebuild instances
 * and arrays from a parcel.
 */
package via.rider.eventbus.event;

import android.os.Parcel;
import android.os.Parcelable;

import via.rider.frontend.entity.location.ViaLatLng;
import via.rider.frontend.entity.ride.RideSupplier;

/**
 * General purpose Event Passing.
 */
public class OpenStreetViewEvent implements Parcelable {
  /**
   * Android looks up this static CREATOR field to unparcel the type, so it must stay public,
   * static and named exactly this way.
   */
  public static final Parcelable.Creator<OpenStreetViewEvent> CREATOR =
      new Parcelable.Creator<OpenStreetViewEvent>() {
        @Override
        public OpenStreetViewEvent createFromParcel(Parcel source) {
          return new OpenStreetViewEvent(source);
        }

        @Override
        public OpenStreetViewEvent[] newArray(int size) {
          return new OpenStreetViewEvent[size];
        }
      };

  private String streetName;
  private String description;
  private ViaLatLng location;
  private String label;
  private String imageUrl;
  private RideSupplier supplier;
  private int rank;
  private Double price;
  private Long durationMillis;

  /**
   * Signifies an open Street View Event.
   */
  public OpenStreetViewEvent(String streetName, String description, ViaLatLng location,
                             String label, String imageUrl, RideSupplier supplier, int rank,
                             Double price, Long durationMillis) {
    this.streetName = streetName;
    this.description = description;
    this.location = location;
    this.label = label;
    this.imageUrl = imageUrl;
    this.supplier = supplier;
    this.rank = rank;
    this.price = price;
    this.durationMillis = durationMillis;
  }

  /**
   * Returns 0 because no field holds a file descriptor.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * The write sequence here must match the read sequence in the Parcel constructor one for one;
   * reordering either side shifts every later read.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.streetName);
    dest.writeString(this.description);
    // writeValue records the value's type along with it, so the reader needs a class loader to
    // restore location and supplier.
    dest.writeValue(this.location);
    dest.writeString(this.label);
    dest.writeString(this.imageUrl);
    dest.writeValue(this.supplier);
    dest.writeInt(this.rank);
    // A nullable Double gets a presence byte: null writes only 0, while 12.5 writes 1 and then
    // 12.5.
    if (this.price == null) {
      dest.writeByte((byte) 0);
    } else {
      dest.writeByte((byte) 1);
      dest.writeDouble(this.price);
    }
    if (durationMillis == null) {
      dest.writeByte((byte) 0);
    } else {
      dest.writeByte((byte) 1);
      dest.writeLong(durationMillis);
    }
  }

  protected OpenStreetViewEvent(Parcel in) {
    this.streetName = in.readString();
    this.description = in.readString();
    this.location = (ViaLatLng) in.readValue(ViaLatLng.class.getClassLoader());
    this.label = in.readString();
    this.imageUrl = in.readString();
    this.supplier = (RideSupplier) in.readValue(RideSupplier.class.getClassLoader());
    this.rank = in.readInt();
    // A 0 presence byte means the writer had null, so no double follows to read.
    if (in.readByte() == 0) {
      price = null;
    } else {
      price = in.readDouble();
    }
    if (in.readByte() == 0) {
      durationMillis = null;
    } else {
      durationMillis = in.readLong();
    }
  }
}
