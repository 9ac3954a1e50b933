package via.rider.frontend.entity.rider;

/**
 * Kinds of limit the backend puts on a rider's rides. Types this app does not know read as
 * UNKNOWN (see ConstraintTypeDeserializer), so a new kind on the backend doesn't fail the account.
 */
public enum ConstraintType {
    RIDE_CAPPING,
    UNKNOWN;

    /** The constant named by the backend's value, ignoring case; UNKNOWN for null or any other name. */
    public static ConstraintType fromValue(String value) {
        if (value != null) {
            for (ConstraintType type : values()) {
                if (type.name().equalsIgnoreCase(value.trim())) {
                    return type;
                }
            }
        }
        return UNKNOWN;
    }
}
