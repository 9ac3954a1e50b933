package via.rider.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import org.jetbrains.annotations.NotNull;

import via.rider.frontend.entity.location.ViaLatLng;
import via.rider.infra.logging.ViaLogger;

/**
 * Model for parsing ride proposal parameters from a deep link
 */
public class ProposalDeeplink extends CommonDeeplink {

    private static final ViaLogger LOGGER = ViaLogger.getLogger(ProposalDeeplink.class);

    /**
     * Pickup address of the ride
     */
    private String pickupAddress;

    /**
     * Pickup latitude / longitude of the ride
     */
    private ViaLatLng pickupLatLng;

    /**
     * Flag for indicating if pickup was already geocoded
     */
    private boolean isPickupGeocoded = false;

    /**
     * Flag for indicating if dropoff was already geocoded
     */
    private boolean isDropoffGeocoded= false;

    /**
     * Dropoff address of the ride
     */
    private String dropoffAddress;

    /**
     * Dropoff latitude / longitude of the ride
     */
    private ViaLatLng dropoffLatLng;

    /**
     * Vendor (referrer) of the ride
     */
    private String vendor;

    /**
     * Number of passengers for this ride
     */
    private int passengers;

    /**
     * Flag for indicating if current location will be used for ride - Be aware: it is computed
     * before the pickup coordinates are parsed
     */
    private boolean isCurrentLocation;

    /**
     * Quoted ETA in minutes
     */
    private double etaMinutes;

    /**
     * Quoted price in cents
     */
    private int priceCents;

    /**
     * Requested time when prebooking a ride.
     */
    private long prebookingRequestedTime;

    /**
     * A string indicating the kind of time specified in "prebooking_requested_time",
     * "departure" by default.
     */
    private String prebookingRequestedType;

    /**
     * Subservice requested by the deep link
     */
    private String subservice;

    /**
     * Default constructor
     *
     * @param uri deep link uri with proposal parameters
     */
    public ProposalDeeplink(@NonNull final Uri uri) {
        super(uri);
    }

    /**
     * Parses double out of query parameter. If value is null, empty or not a valid double, NaN is returned
     *
     * @param uri   deep link uri with proposal parameters
     * @param param name of the parameter used to parse the value from
     * @return parsed double value or NaN
     */
    private double parseDouble(@NonNull final Uri uri, @NonNull final String param) {
        double value;
        // A missing parameter reaches Double.parseDouble as null and throws, so the catch covers
        // absence as well as bad text. The literal string "NaN" also parses to NaN and is then
        // treated as absent by parseLatLng.
        try {
            value = Double.parseDouble(uri.getQueryParameter(param));
        } catch (Exception e) {
            value = Double.NaN;
        }
        return value;
    }

    /**
     * Parses int out of query parameter. If value is null, empty or not a valid int, defaultValue is returned
     *
     * @param uri          deep link uri with proposal parameters
     * @param param        name of the parameter used to parse the value from
     * @param defaultValue value returned if parameter value is not valid
     * @return parsed int value or default value
     */
    private int parseInt(@NonNull final Uri uri, @NonNull final String param, final int defaultValue) {
        int value;
        try {
            // Integer.parseInt rejects null, empty, decimal and out-of-range text with
            // NumberFormatException, and all of these fall back to defaultValue.
            value = Integer.parseInt(uri.getQueryParameter(param));
        } catch (Exception e) {
            value = defaultValue;
        }
        return value;
    }

    /**
     * Parses latitude / longitude from query parameters
     *
     * @param uri      deep link uri with proposal parameters
     * @param latParam latitude
     * @param lngParam longitude
     * @return latitude / longitude from parameters
     */
    private ViaLatLng parseLatLng(@NonNull final Uri uri, @NonNull final String latParam, @NonNull final String lngParam) {
        final Double lat = parseDouble(uri, latParam);
        final Double lng = parseDouble(uri, lngParam);

        // Unlike ==, Double.equals treats NaN as equal to NaN, so this test detects a failed
        // parse. If either half is missing, both are dropped: origin_lat=40.7 without origin_lng
        // gives null.
        return lat.equals(Double.NaN) || lng.equals(Double.NaN) ? null : new ViaLatLng(lat, lng);
    }

    /**
     * Returns 0 when the parameter is absent, empty or not a whole number, so 0 stands for no
     * requested time.
     */
    private long parseLong(@NonNull final Uri uri, @NonNull final String param) {
        final String parsedString = uri.getQueryParameter(param);
        if (parsedString != null) {
            try {
                return Long.parseLong(parsedString);
            } catch (Exception e) {
                // cannot parse long, because string is empty or invalid
            }
        }
        // if cannot parse long
        return 0;
    }

    /**
     * An empty value is treated like an absent one, so "prebooking_request_type=" yields the
     * default.
     */
    private String getQueryOrDefault(@NonNull final Uri uri, @NonNull final String param,
                                     final String defaultValue) {
        String result = uri.getQueryParameter(param);
        if (TextUtils.isEmpty(result)) {
            result = defaultValue;
        }
        return result;
    }

    /**
     * @return true if pickup has been geocoded
     */
    public boolean isPickupGeocoded() {
        return isPickupGeocoded;
    }

    /**
     * Validates pickup and dropoff
     *
     * @return true if both are valid, false if not
     */
    public boolean hasValidLocations() {
        // Pickup counts as valid with an address, coordinates or the current-location flag.
        // Dropoff needs an address or coordinates, since it has no current-location fallback.
        return !((TextUtils.isEmpty(pickupAddress) && pickupLatLng == null && !isCurrentLocation)
                || (TextUtils.isEmpty(dropoffAddress) && dropoffLatLng == null));
    }

    @Override
    protected void parse(@NonNull final Uri uri) {
        // Checks for null even though the parameter is annotated non-null.
        if (uri != null) {
            LOGGER.debug("Create deeplink: " + uri.getQuery());
            pickupAddress = uri.getQueryParameter("origin");
            dropoffAddress = uri.getQueryParameter("destination");
            pickupLatLng = parseLatLng(uri, "origin_lat", "origin_lng");
            // Current location only when the link gives neither an origin address nor its coordinates.
            isCurrentLocation = TextUtils.isEmpty(pickupAddress) && pickupLatLng == null;
            dropoffLatLng = parseLatLng(uri, "destination_lat", "destination_lng");
            vendor = uri.getQueryParameter("referrer");
            // A missing or invalid count defaults to one passenger.
            passengers = parseInt(uri, "passengers_count", 1);
            priceCents = parseInt(uri, "quote_price_in_cents", 0);
            // Read with parseInt and widened to double, so a fractional value such as "7.5" fails
            // to parse and yields 0.
            etaMinutes = parseInt(uri, "quote_eta_in_minutes", 0);
            prebookingRequestedTime = parseLong(uri, "prebooking_requested_time");
            prebookingRequestedType = getQueryOrDefault(uri, "prebooking_request_type", "departure");
            subservice = uri.getQueryParameter("subservice");
        }
    }

    public ViaLatLng getDropoffLatLng() {
        return dropoffLatLng;
    }

    public String getDropoffAddress() {
        return dropoffAddress;
    }

    public double getEtaMinutes() {
        return etaMinutes;
    }

    public int getPassengers() {
        return passengers;
    }

    public String getPickupAddress() {
        return pickupAddress;
    }

    public ViaLatLng getPickupLatLng() {
        return pickupLatLng;
    }

    public long getPrebookingRequestedTime() {
        return prebookingRequestedTime;
    }

    public String getPrebookingRequestedType() {
        return prebookingRequestedType;
    }

    public int getPriceCents() {
        return priceCents;
    }

    @NotNull
    @Override
    public String toString() {
        return "ProposalDeeplink{" +
                "mPickupAddress='" + pickupAddress + '\'' +
                ", mPickupLoc=" + pickupLatLng +
                ", mDropoffAddress='" + dropoffAddress + '\'' +
                ", mDropffLatLng=" + dropoffLatLng +
                ", mVendor='" + vendor + '\'' +
                ", mPassengers=" + passengers +
                ", mIsCurrentLocation=" + isCurrentLocation +
                ", mEtaMinutes=" + etaMinutes +
                ", mPriceCents=" + priceCents +
                ", isPickupGeocoded=" + isPickupGeocoded +
                ", isDropoffGeocoded=" + isDropoffGeocoded +
                ", mPrebookingRequestedTime=" + prebookingRequestedTime +
                ", mPrebookingRequestedType='" + prebookingRequestedType + '\'' +
                ", mSubservice='" + subservice + '\'' +
                '}';
    }

    public String getSubservice() {
        return subservice;
    }

    public String getVendor() {
        return vendor;
    }

    public static final Parcelable.Creator<ProposalDeeplink> CREATOR = new Parcelable.Creator<ProposalDeeplink>() {
        @Override
        public ProposalDeeplink createFromParcel(Parcel in) {
            return new ProposalDeeplink(in);
        }

        @Override
        public ProposalDeeplink[] newArray(int size) {
            return new ProposalDeeplink[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the Parcel constructor exactly. Adding, removing or
        // reordering a field on one side alone misreads every field after it.
        dest.writeString(pickupAddress);
        dest.writeValue(pickupLatLng);
        dest.writeString(dropoffAddress);
        dest.writeValue(dropoffLatLng);
        dest.writeString(vendor);
        dest.writeInt(passengers);
        // Booleans travel as one byte, 1 for true and 0 for false. The reader treats any nonzero
        // byte as true.
        dest.writeByte((byte) (isCurrentLocation ? 1 : 0));
        dest.writeDouble(etaMinutes);
        dest.writeInt(priceCents);
        dest.writeByte((byte) (isPickupGeocoded ? 1 : 0));
        dest.writeByte((byte) (isDropoffGeocoded ? 1 : 0));
        dest.writeLong(prebookingRequestedTime);
        dest.writeString(prebookingRequestedType);
        dest.writeString(subservice);
    }

    public boolean isCurrentLocation() {
        return isCurrentLocation;
    }

    public boolean isDropoffGeocoded() {
        return isDropoffGeocoded;
    }

    /**
     * Leaves every field at its Java default, so passengers is 0 and prebookingRequestedType is
     * null, unlike the defaults that parse applies.
     */
    public ProposalDeeplink() {
        //NOP
    }

    /**
     * Reads the fields in the same order that writeToParcel writes them.
     */
    protected ProposalDeeplink(Parcel in) {
        pickupAddress = in.readString();
        pickupLatLng = (ViaLatLng) in.readValue(ViaLatLng.class.getClassLoader());
        dropoffAddress = in.readString();
        dropoffLatLng = (ViaLatLng) in.readValue(ViaLatLng.class.getClassLoader());
        vendor = in.readString();
        passengers = in.readInt();
        isCurrentLocation = in.readByte() != 0;
        etaMinutes = in.readDouble();
        priceCents = in.readInt();
        isPickupGeocoded = in.readByte() != 0;
        isDropoffGeocoded = in.readByte() != 0;
        prebookingRequestedTime = in.readLong();
        prebookingRequestedType = in.readString();
        subservice = in.readString();
    }
}
