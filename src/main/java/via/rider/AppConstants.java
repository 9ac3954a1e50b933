/*
 * Holds shared constant values: a zero coordinate, a default timeout, scale factors, a result key
 * and numeric sentinels grouped in a nested class.
 */
package via.rider;

import via.rider.frontend.entity.location.ViaLatLng;

public class AppConstants {
    public static final ViaLatLng ORIGIN_LAT_LNG = new ViaLatLng(0.0, 0.0);

    /**
     * 120 seconds is two minutes; the value is a boxed Integer, unboxed wherever an int is needed.
     */
    public static final Integer DEFAULT_TIMEOUT_SECONDS = 120;
    public static final Float DEFAULT_SCALE = 1.0f;
    public static final Float MIN_SCALE = 0.0f;
    public static final Float HALF_SCALE = 0.5f;
    public static final Float SMALL_SCALE = 0.2f;

    public static String SUCCESS_MODEL_KEY = "success_model";

    public static class NumericConstants {
        public static final Long INVALID_ID = -1L;
        public static final Long DEFAULT_RETRY_COUNT = 4L;
    }
}
