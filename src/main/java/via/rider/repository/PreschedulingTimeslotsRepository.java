/*
 * Holds prescheduling state in one lazily created instance. That state is the allowed booking
 * types, the supported timeslot methods, a per-method map of timeslot responses kept in insertion
 * order, the chosen method, and an origin label that starts as book_ride.
 * getSelectedTimeslotMethod resolves the method in a fixed order of priority. First comes the
 * method of a response flagged as a predetermined single timeslot. Next is the stored selection if
 * its response has opening timestamps, then the first method in map order whose response has them,
 * and finally the stored selection unchanged. getResponseMap and getResponses return the live map,
 * so entries written through them become this repository's state.
 */
package via.rider.repository;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import via.rider.features.common.extension.ListExtensions;
import via.rider.frontend.entity.ride.recurring.BookingTypeEnum;
import via.rider.frontend.response.PrescheduledTimeslotsResponse;
import via.rider.infra.utils.ListUtils;
import via.rider.infra.utils.ObjectUtils;

public class PreschedulingTimeslotsRepository {

    /**
     * Marks strings that carry a timeslot method name; source retention means it has no effect at
     * runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TimeslotMethod {}
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static PreschedulingTimeslotsRepository mInstance;
    @Nullable
    private List<BookingTypeEnum> mBookingTypes;
    private List<String> mSupportedTimeslotMethods;
    private String mOrigin;
    /**
     * Insertion order decides which method wins both in the predetermined lookup and in the
     * fallback scan.
     */
    private LinkedHashMap<String, PrescheduledTimeslotsResponse> mResponseMap;
    private String mSelectedTimeslotMethod;

    private PreschedulingTimeslotsRepository() {
        this.mResponseMap = new LinkedHashMap<>();
        this.mSupportedTimeslotMethods = new ArrayList<>();
        this.mOrigin = "book_ride";
    }

    public static PreschedulingTimeslotsRepository getInstance() {
        if (mInstance == null) {
            mInstance = new PreschedulingTimeslotsRepository();
        }

        return mInstance;
    }

    private boolean isPrescheduledTimeSlotValid(PrescheduledTimeslotsResponse prescheduledTimeslotsResponse) {
        // Valid means non-null and having a non-empty opening-timestamp collection.
        return prescheduledTimeslotsResponse != null &&
                prescheduledTimeslotsResponse.getTimeslotOpeningTs() != null &&
                !prescheduledTimeslotsResponse.getTimeslotOpeningTs().isEmpty();
    }

    public boolean containsBothImmediateAndScheduleBookingTypes() {
        // A null or empty list gives false; both IMMEDIATE and SCHEDULED must be present.
        return !ListUtils.isEmpty(mBookingTypes) && mBookingTypes.contains(BookingTypeEnum.IMMEDIATE) && mBookingTypes.contains(BookingTypeEnum.SCHEDULED);
    }

    public boolean containsImmediateBookingType() {
        return (boolean) ObjectUtils.resolveOrElse(() -> mBookingTypes.contains(BookingTypeEnum.IMMEDIATE), Boolean.FALSE);
    }

    public boolean containsScheduleBookingType() {
        return (boolean) ObjectUtils.resolveOrElse(() -> mBookingTypes.contains(BookingTypeEnum.SCHEDULED), Boolean.FALSE);
    }

    public boolean containsTodayNowAndScheduleBookingType() {
        // A null list gives false; SCHEDULED and TODAY_NOW must both be present, and IMMEDIATE is
        // not checked.
        return mBookingTypes == null ? false : ListExtensions.INSTANCE.containsAll(mBookingTypes, Arrays.asList(BookingTypeEnum.SCHEDULED, BookingTypeEnum.TODAY_NOW));
    }

    public boolean containsTodayNowBookingType() {
        return (boolean) ObjectUtils.resolveOrElse(() -> mBookingTypes.contains(BookingTypeEnum.TODAY_NOW), Boolean.FALSE);
    }

    @Nullable
    public List<BookingTypeEnum> getBookingTypes() {
        return mBookingTypes;
    }

    public String getOrigin() {
        return mOrigin;
    }

    @Nullable
    public PrescheduledTimeslotsResponse getPredeterminedTimeSlotResponse() {
        // Returns the first flagged response in insertion order and ignores later ones. If both
        // departure and arrival are flagged and departure was added first, departure's response is
        // returned.
        if (mResponseMap != null && !mResponseMap.isEmpty()) {
            for (String timeslotMethod : mResponseMap.keySet()) {
                PrescheduledTimeslotsResponse responseForMethod = mResponseMap.get(timeslotMethod);
                if (responseForMethod != null && responseForMethod.isPredeterminedSingleTimeslot()) {
                    return responseForMethod;
                }
            }
        }

        return null;
    }

    public LinkedHashMap<String, PrescheduledTimeslotsResponse> getResponseMap() {
        return mResponseMap;
    }

    public LinkedHashMap<String, PrescheduledTimeslotsResponse> getResponses() {
        return mResponseMap;
    }

    @TimeslotMethod
    public String getSelectedTimeslotMethod() {
        // The predetermined response's own method takes priority over any stored selection.
        String selectedTimeslotMethod = ObjectUtils.resolveOrNull(() -> getPredeterminedTimeSlotResponse().getTimeSlotMethod());

        if (TextUtils.isEmpty(selectedTimeslotMethod)) {
            // If nothing has been selected, the null key finds no entry here and the code moves on
            // to the scan.
            if (isPrescheduledTimeSlotValid(mResponseMap.get(mSelectedTimeslotMethod))) {
                return mSelectedTimeslotMethod;
            }

            // Saves the first valid method as the new selection, so later calls return it at once.
            // With selection arrival, departure valid and arrival holding no timestamps, departure
            // is stored and returned.
            for (String method : mResponseMap.keySet()) {
                if (isPrescheduledTimeSlotValid(mResponseMap.get(method))){
                    mSelectedTimeslotMethod = method;
                    return method;
                }
            }

            // No response is valid, so the stored selection is returned as it is, which may be
            // null.
            selectedTimeslotMethod = mSelectedTimeslotMethod;
        }

        return selectedTimeslotMethod;
    }

    @Nullable
    public List<String> getSupportedTimeSlotsFixedOrder() {
        // Gives null, not an empty list, when no methods are supported.
        List<String> fixedOrderSupportedTimeTimeSlots = null;
        if (!ListUtils.isEmpty(mSupportedTimeslotMethods)) {
            fixedOrderSupportedTimeTimeSlots = new ArrayList<>();
            for (String timeslotMethod : mSupportedTimeslotMethods) {
                // Moves departure to the front and keeps the rest in order: arrival, departure,
                // window becomes departure, arrival, window.
                if ("departure".equals(timeslotMethod)) {
                    fixedOrderSupportedTimeTimeSlots.add(0, timeslotMethod);
                } else {
                    fixedOrderSupportedTimeTimeSlots.add(timeslotMethod);
                }
            }
        }

        return fixedOrderSupportedTimeTimeSlots;
    }

    public List<String> getSupportedTimeslotMethods() {
        return mSupportedTimeslotMethods;
    }

    public PrescheduledTimeslotsResponse getTimeslotsFor(String timeslotsMethod) {
        // Gives null for a method that has no response.
        return mResponseMap.get(timeslotsMethod);
    }

    public boolean isAllowEmptyEndDateTimestamp(String queryTimeslotMethod) {
        // Gives false when the method has no response.
        return (boolean) ObjectUtils.resolveOrElse(() -> mResponseMap.get(queryTimeslotMethod).isAllowEmptyEndDateTimestamp(), Boolean.FALSE);
    }

    public boolean isOnlyImmediateBookingType() {
        // True only for a list of exactly one entry that is IMMEDIATE.
        return !ListUtils.isEmpty(mBookingTypes) && mBookingTypes.size() == 1 && containsImmediateBookingType();
    }

    public boolean isOnlyScheduleBookingType() {
        return !ListUtils.isEmpty(mBookingTypes) && mBookingTypes.size() == 1 && containsScheduleBookingType();
    }

    public boolean isPredeterminedSingleTimeslot() {
        // True when any stored response is flagged as a predetermined single timeslot.
        return getPredeterminedTimeSlotResponse() != null;
    }

    public void setBookingTypes(@Nullable List<BookingTypeEnum> bookingTypes) {
        mBookingTypes = bookingTypes;
    }

    public void setOrigin(@NonNull String origin) {
        mOrigin = origin;
    }

    public void setSelectedTimeslotMethod(@TimeslotMethod String timeslotMethod) {
        mSelectedTimeslotMethod = timeslotMethod;
    }

    public void setSupportedTimeslotMethods(List<String> timeslotMethods) {
        // Keeps the caller's list itself. A null or empty list leaves the current selection
        // unchanged. Otherwise the first entry becomes the selection, so arrival, departure
        // selects arrival even though the fixed order puts departure first.
        mSupportedTimeslotMethods = timeslotMethods;
        if (!ListUtils.isEmpty(timeslotMethods)) {
            mSelectedTimeslotMethod = timeslotMethods.get(0);
        }
    }
}
