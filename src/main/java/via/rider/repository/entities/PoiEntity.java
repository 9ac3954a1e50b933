/*
 * Holds one point of interest as a plain mutable record: its coordinates, text, map display flags,
 * colors, link, tap actions, accessibility details and identifiers. Values come in through one of
 * three constructors or the setters. Callers read them back through getters, and getLocation and
 * getLatLng build fresh coordinate objects from the stored latitude and longitude. The Room Ignore
 * annotation keeps the full constructor and the two coordinate-object getters out of Room's
 * mapping. equals compares the stored fields one at a time, and hashCode uses only a subset of
 * them, so it stays consistent with equals.
 */
package via.rider.repository.entities;

import androidx.annotation.NonNull;
import androidx.room.Ignore;

import com.google.android.gms.maps.model.LatLng;

import java.util.Objects;

import via.rider.features.poi.entity.PlaceTypeConfiguration;
import via.rider.frontend.entity.google.Location;
import via.rider.frontend.entity.location.ViaLatLng;
import via.rider.frontend.entity.location.poi.PoiType;
import via.rider.frontend.entity.location.poi.StationAccessibilityStatus;

@Deprecated
public class PoiEntity {

    private String title;
    private double latitude;
    private double longitude;
    private String address;
    private String hubType;

    private String description;
    @Deprecated
    private PoiType mPoiType;
    private PlaceTypeConfiguration poiTypeConfiguration;

    /**
     * Marked NonNull, but the no-argument constructor leaves it null until setUuid runs; equals
     * dereferences this value directly.
     */
    @NonNull
    private String uuid;

    private boolean isFavorite;
    private boolean isOnMap;
    private boolean isTextOnMap;
    private boolean isManuallySelected;

    private String mainColor;
    private String secondaryColor;

    private String linkTitle;
    private String linkUrl;

    /**
     * A primitive long, so it is 0 whenever the full constructor is not the one that set it.
     */
    private long walkingTimeToWlp;
    private String actionOnDropoffTap;
    private String actionOnPickupTap;

    private StationAccessibilityStatus accessibilityStatus;
    private String accessibilityDescription;
    private String accessibilityURL;
    private String externalId;
    /**
     * A boxed Boolean that stays null unless the short constructor sets it, because the full
     * constructor never assigns it; callers that unbox the getter's result must handle null.
     */
    private Boolean showPublicTransportDrawer;

    /**
     * Leaves every reference field null, every boolean false and every number zero; setters must
     * fill in at least the uuid before equals is used.
     */
    public PoiEntity() {
    }

    /**
     * @param title            - POI title
     * @param latitude         - POI latitude
     * @param longitude        - POI longitude
     * @param address          - POI address
     * @param hubType          - HUB type
     * @param description      - POI description
     * @param poiType          - POI location type
     * @param uuid             - POI unique ID
     * @param isFavorite       - True iff poi is marked as favorite poi.
     * @param isOnMap          - True iff poi should be shown on map.
     * @param isTextOnMap      - True iff poi text should be shown on map.
     */
    @Ignore
    public PoiEntity(String title, double latitude, double longitude, String address, String hubType,
                     String description, PoiType poiType, String uuid, PlaceTypeConfiguration poiTypeConfiguration,
                     boolean isFavorite, boolean isOnMap, boolean isTextOnMap, boolean isManuallySelected,
                     String linkTitle, String linkUrl, String mainColor, String secondaryColor,
                     String actionOnDropoffTap, String actionOnPickupTap, long walkingTimeToWlp,
                     StationAccessibilityStatus accessibilityStatus,  String accessibilityDescription,
                     String accessibilityURL, String externalId) {
        // Copies each argument into the field of the same meaning; showPublicTransportDrawer is
        // the one field not assigned here, so it keeps its default of null.
        this.title = title;
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
        this.hubType = hubType;
        this.description = description;
        this.mPoiType = poiType;
        this.poiTypeConfiguration = poiTypeConfiguration;
        this.uuid = uuid;
        this.isFavorite = isFavorite;
        this.isOnMap = isOnMap;
        this.isTextOnMap = isTextOnMap;
        this.isManuallySelected = isManuallySelected;
        this.mainColor = mainColor;
        this.secondaryColor = secondaryColor;
        this.linkTitle = linkTitle;
        this.linkUrl = linkUrl;
        this.walkingTimeToWlp = walkingTimeToWlp;
        this.actionOnDropoffTap = actionOnDropoffTap;
        this.actionOnPickupTap = actionOnPickupTap;
        this.accessibilityStatus = accessibilityStatus;
        this.accessibilityDescription = accessibilityDescription;
        this.accessibilityURL = accessibilityURL;
        this.externalId = externalId;
    }

    /**
     * Reads latitude and longitude from viaLatLng, which must be non-null or this throws a
     * NullPointerException. Fields not passed in keep their defaults: address, description,
     * colors, links, actions, accessibility data and mPoiType are null, the four flags are false
     * and walkingTimeToWlp is 0.
     */
    public PoiEntity(String uuid, String title, PlaceTypeConfiguration poiTypeConfiguration, ViaLatLng viaLatLng,
                     Boolean showPublicTransportDrawer, String externalId) {
        this.uuid = uuid;
        this.title = title;
        this.poiTypeConfiguration = poiTypeConfiguration;
        this.latitude = viaLatLng.getLat();
        this.longitude = viaLatLng.getLng();
        this.externalId = externalId;
        this.showPublicTransportDrawer = showPublicTransportDrawer;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Builds a new Location on every call, so changes to the returned object never reach this
     * entity's latitude and longitude.
     */
    @Ignore
    public Location getLocation() {
        return new Location(this.latitude, this.longitude);
    }

    @Ignore
    public LatLng getLatLng() {
        return new LatLng(this.latitude, this.longitude);
    }

    public double getLatitude() {
        return this.latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getHubType() {
        return hubType;
    }

    public void setHubType(String hubType) {
        this.hubType = hubType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * There is no setter, so this value can only come from the full constructor and is null for
     * entities made any other way.
     */
    @Deprecated
    public PoiType getPoiType() {
        return this.mPoiType;
    }

    public PlaceTypeConfiguration getPoiTypeConfiguration() {
        return poiTypeConfiguration;
    }

    public void setPoiTypeConfiguration(PlaceTypeConfiguration poiTypeConfiguration) {
        this.poiTypeConfiguration = poiTypeConfiguration;
    }

    public boolean isFavorite() {
        return this.isFavorite;
    }

    public void setFavorite(boolean favorite) {
        this.isFavorite = favorite;
    }

    public boolean isOnMap() {
        return this.isOnMap;
    }

    public boolean isTextOnMap() {
        return this.isTextOnMap;
    }

    public boolean isManuallySelected() { return this.isManuallySelected; };

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUuid() {
        return this.uuid;
    }

    /**
     * Returns false at the first field that differs. Reference fields go through Objects.equals,
     * which treats two nulls as equal, and primitives use direct comparison.
     */
    @Override
    @Ignore
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // A null argument fails the instanceof test and yields false, while subclass instances
        // pass it.
        if (!(obj instanceof PoiEntity)) {
            return false;
        }

        PoiEntity poiEntity = (PoiEntity) obj;

        if (!Objects.equals(this.title, poiEntity.title)) {
            return false;
        }
        if (!Objects.equals(this.address, poiEntity.address)) {
            return false;
        }
        if (!Objects.equals(this.hubType, poiEntity.hubType)) {
            return false;
        }
        // Primitive double comparison means a NaN coordinate never matches itself, while 0.0 and
        // -0.0 count as equal.
        if (this.latitude != poiEntity.latitude) {
            return false;
        }
        if (this.longitude != poiEntity.longitude) {
            return false;
        }
        if (!Objects.equals(this.description, poiEntity.description)) {
            return false;
        }
        // Called on this entity's uuid, so it throws a NullPointerException when this.uuid is
        // null; a null uuid on the other entity simply yields false.
        if (!this.uuid.equals(poiEntity.uuid)) {
            return false;
        }
        if (this.isOnMap != poiEntity.isOnMap) {
            return false;
        }
        if (this.isTextOnMap != poiEntity.isTextOnMap) {
            return false;
        }
        if (this.isFavorite != poiEntity.isFavorite) {
            return false;
        }
        if (this.isManuallySelected != poiEntity.isManuallySelected) {
            return false;
        }
        if (!Objects.equals(this.mainColor, poiEntity.mainColor)) {
            return false;
        }
        if (!Objects.equals(this.secondaryColor, poiEntity.secondaryColor)) {
            return false;
        }
        if (!Objects.equals(this.linkTitle, poiEntity.linkTitle)) {
            return false;
        }
        if (!Objects.equals(this.linkUrl, poiEntity.linkUrl)) {
            return false;
        }
        if (this.walkingTimeToWlp != poiEntity.walkingTimeToWlp) {
            return false;
        }
        if (!Objects.equals(this.actionOnDropoffTap, poiEntity.actionOnDropoffTap)) {
            return false;
        }
        if (!Objects.equals(this.accessibilityStatus,poiEntity.accessibilityStatus))
        {
            return false;
        }
        if (!Objects.equals(this.accessibilityDescription,poiEntity.accessibilityDescription))
        {
            return false;
        }
        if (!Objects.equals(this.accessibilityURL,poiEntity.accessibilityURL))
        {
            return false;
        }
        if (!Objects.equals(this.showPublicTransportDrawer,poiEntity.showPublicTransportDrawer))
        {
            return false;
        }
        if (!Objects.equals(this.poiTypeConfiguration,poiEntity.poiTypeConfiguration))
        {
            return false;
        }
        if (!Objects.equals(this.externalId, poiEntity.externalId))
        {
            return false;
        }
        // Compared by reference identity rather than equals, so two distinct but equivalent
        // PoiType objects make the entities unequal.
        return this.mPoiType == poiEntity.mPoiType;
    }

    /**
     * Uses only uuid, title and address, and equals compares all three, so equal entities always
     * share a hash. For example, two entities that differ only in isFavorite are unequal but hash
     * the same. Objects.hash accepts nulls, so this never throws.
     */
    @Override
    public int hashCode() {
        return Objects.hash(this.uuid, this.title, this.address);
    }

    public void setMainColor(String mainColor) {
        this.mainColor = mainColor;
    }

    public String getMainColor() {
        return this.mainColor;
    }

    public void setSecondaryColor(String secondaryColor) {
        this.secondaryColor = secondaryColor;
    }

    public String getSecondaryColor() {
        return this.secondaryColor;
    }

    public String getLinkTitle() {
        return linkTitle;
    }

    public void setLinkTitle(String linkTitle) {
        this.linkTitle = linkTitle;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getActionOnDropoffTap() {
        return actionOnDropoffTap;
    }

    public String getActionOnPickupTap() {
        return actionOnPickupTap;
    }

    public long getWalkingTimeToWlp() {
        return walkingTimeToWlp;
    }

    public StationAccessibilityStatus getAccessibilityStatus() { return accessibilityStatus; }

    public void setAccessibilityStatus(StationAccessibilityStatus accessibilityStatus) { this.accessibilityStatus = accessibilityStatus; }

    public String getAccessibilityDescription() { return accessibilityDescription; }

    public void setAccessibilityDescription(String accessibilityDescription) { this.accessibilityDescription = accessibilityDescription; }

    public String getAccessibilityURL() { return accessibilityURL; }

    public void setAccessibilityURL(String accessibilityURL) { this.accessibilityURL = accessibilityURL; }

    /**
     * Returns null for entities built by the full or no-argument constructor.
     */
    public Boolean getShowPublicTransportDrawer() {
        return showPublicTransportDrawer;
    }

    public String getExternalId() {
        return this.externalId;
    }
}
