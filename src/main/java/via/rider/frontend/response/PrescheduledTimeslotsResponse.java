/*
 * Carries the options for choosing a prescheduled ride time: slot opening timestamps and their
 * shared duration, the recurring-series choices, selector texts, operating days and a
 * recurring-ride limit. Jackson builds it through the annotated constructor. Most values are
 * stored as given, but the recurring options first pass through filterSeriesTypes, so
 * getSeriesTypes returns either the filtered list or null. The selector texts and format type
 * carry NON_NULL inclusion on both field and getter, so null values are left out when the object
 * is written back to JSON. setTimeslotOpeningTs is the one mutator; it lets a caller swap the slot
 * list after parsing.
 */
package via.rider.frontend.response;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import via.rider.components.timepicker.timeslots.DayOfWeek;
import via.rider.frontend.entity.ride.recurring.RecurringOption;
import via.rider.frontend.entity.ride.recurring.RecurringType;
import via.rider.frontend.entity.ride.recurring.TimeslotFormatType;
import via.rider.infra.frontend.response.BaseResponse;
import via.rider.infra.utils.ListUtils;

public class PrescheduledTimeslotsResponse extends BaseResponse {
    /**
     * Not final, so setTimeslotOpeningTs can replace it. The list passed in is stored, not copied.
     */
    private List<Long> mTimeslotOpeningTs;
    /**
     * One duration, in seconds per the key name, shared by all the opening timestamps. It is
     * boxed, so it is null when the key is missing.
     */
    private Long mTimeslotDurationSec;
    /**
     * Always holds the output of filterSeriesTypes, never the raw list from the server.
     */
    private List<RecurringOption> mPreScheduledRecurringSeriesTypes;

    /**
     * The field and its getter both declare NON_NULL, so a null header is dropped from serialized
     * output rather than written as null. The same holds for the other selector texts below.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("prescheduled_selector_header")
    private String mPrescheduledSelectorHeader;

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("prescheduled_selector_call_to_action")
    private String mPrescheduledSelectorCallToAction;

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("prescheduled_selector_sub_header")
    private String mPrescheduledSelectorSubHeader;

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("prescheduled_selection_button_text")
    private String mPrescheduledSelectionButtonText;

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("timeslot_format_type")
    private TimeslotFormatType mTimeslotFormatType;

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("prescheduled_selector_title")
    private String mPrescheduledSelectorTitle;

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("prescheduled_selector_action")
    private String mPrescheduledSelectorAction;

    /**
     * Assigned once by the constructor. The field-level key matches the getter's key, so Jackson
     * merges them into one property.
     */
    @JsonProperty("timeslot_method")
    private final String mTimeSlotMethod;

    /**
     * Primitive, so a missing key reaches the constructor as false under Jackson's default
     * handling; the same holds for the flag below.
     */
    @JsonProperty("predetermined_single_timeslot")
    private final boolean mPredeterminedSingleTimeslot;

    @JsonProperty("allow_empty_end_date_timestamp")
    private final boolean mAllowEmptyEndDateTimestamp;

    @JsonProperty("operating_days")
    private final List<DayOfWeek.DayType> mOperatingDays;

    /**
     * Nullable Integer, so an absent value stays distinct from zero.
     */
    @JsonProperty("days_ahead_to_prevent_recurring_rides")
    @Nullable
    private final Integer mDaysAheadToPreventRecurringRides;

    /**
     * In the parameter list, prescheduled_selector_action comes before
     * prescheduled_selector_title, but each is assigned to its own field. Check the names, not the
     * positions, when editing.
     */
    @JsonCreator
    public PrescheduledTimeslotsResponse(@JsonProperty("uuid") String uuid,
                                         @JsonProperty("timeslot_opening_ts") List<Long> timeslotOpeningTs,
                                         @JsonProperty("timeslot_duration_sec") Long timeslotDurationSec,
                                         @JsonProperty("prescheduled_recurring_series_types") List<RecurringOption> preScheduledRecurringSeriesTypes,
                                         @JsonProperty("prescheduled_selector_header") String prescheduledSelectorHeader,
                                         @JsonProperty("prescheduled_selector_call_to_action") String prescheduledSelectorCallToAction,
                                         @JsonProperty("prescheduled_selector_sub_header") String prescheduledSelectorSubHeader,
                                         @JsonProperty("prescheduled_selection_button_text") String prescheduledSelectionButtonText,
                                         @JsonProperty("timeslot_format_type") TimeslotFormatType timeslotFormatType,
                                         @JsonProperty("prescheduled_selector_action") String prescheduledSelectorAction,
                                         @JsonProperty("prescheduled_selector_title") String PrescheduledSelectorTitle,
                                         @JsonProperty("timeslot_method") String timeSlotMethod,
                                         @JsonProperty("predetermined_single_timeslot") boolean predeterminedSingleTimeslot,
                                         @JsonProperty("allow_empty_end_date_timestamp") boolean allowEmptyEndDateTimestamp,
                                         @JsonProperty("operating_days") List<DayOfWeek.DayType> operatingDays,
                                         @JsonProperty("days_ahead_to_prevent_recurring_rides") @Nullable Integer daysAheadToPreventRecurringRides) {
        super(uuid);
        this.mTimeslotOpeningTs = timeslotOpeningTs;
        this.mTimeslotDurationSec = timeslotDurationSec;
        // The filter runs on input. The helper reads only its argument, so calling it before the
        // remaining fields are assigned has no effect on them.
        this.mPreScheduledRecurringSeriesTypes = filterSeriesTypes(preScheduledRecurringSeriesTypes);
        this.mPrescheduledSelectorHeader = prescheduledSelectorHeader;
        this.mPrescheduledSelectorCallToAction = prescheduledSelectorCallToAction;
        this.mPrescheduledSelectorSubHeader = prescheduledSelectorSubHeader;
        this.mPrescheduledSelectionButtonText = prescheduledSelectionButtonText;
        this.mTimeslotFormatType = timeslotFormatType;
        this.mPrescheduledSelectorTitle = PrescheduledSelectorTitle;
        this.mPrescheduledSelectorAction = prescheduledSelectorAction;
        this.mTimeSlotMethod = timeSlotMethod;
        this.mPredeterminedSingleTimeslot = predeterminedSingleTimeslot;
        this.mAllowEmptyEndDateTimestamp = allowEmptyEndDateTimestamp;
        this.mOperatingDays = operatingDays;
        this.mDaysAheadToPreventRecurringRides = daysAheadToPreventRecurringRides;
    }


    /**
     * Returns null when ListUtils reports the input empty. Otherwise it builds a new list that
     * keeps, in their original order, only options that are non-null, have a non-empty title and
     * are not of type RecurringType.OT. Example: [A titled "Weekly" of another type, null, B with
     * an empty title, C of type OT] becomes [A]. If every entry is dropped the result is an empty
     * list, not null, so callers can meet either form of "no options".
     */
    @Nullable
    private List<RecurringOption> filterSeriesTypes(@Nullable List<RecurringOption> preScheduledRecurringSeriesTypes) {
        if (!ListUtils.isEmpty(preScheduledRecurringSeriesTypes)) {
            List<RecurringOption> updatedRecurringSeriesTypes = new ArrayList<>();
                for (RecurringOption recurringOption : preScheduledRecurringSeriesTypes) {
                    // TextUtils.isEmpty treats a null title the same as an empty one, so an option
                    // with no title is also excluded.
                    if (recurringOption != null && !TextUtils.isEmpty(recurringOption.getTitle())
                            && !RecurringType.OT.equals(recurringOption.getType())) {
                        updatedRecurringSeriesTypes.add(recurringOption);
                    }
                }
            return updatedRecurringSeriesTypes;
        }

        return null;
    }

    @Nullable
    @JsonProperty("days_ahead_to_prevent_recurring_rides")
    public Integer getDaysAheadToPreventRecurringRides() { return mDaysAheadToPreventRecurringRides; }

    @Nullable
    @JsonProperty("operating_days")
    public List<DayOfWeek.DayType> getOperatingDays() {
        return mOperatingDays;
    }

    @JsonProperty("prescheduled_selection_button_text")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public String getPrescheduledSelectionButtonText() { return mPrescheduledSelectionButtonText; }

    @JsonProperty("prescheduled_selector_call_to_action")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public String getPrescheduledSelectorCallToAction() { return mPrescheduledSelectorCallToAction; }

    @JsonProperty("prescheduled_selector_header")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public String getPrescheduledSelectorHeader() { return mPrescheduledSelectorHeader; }

    @JsonProperty("prescheduled_selector_sub_header")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public String getPrescheduledSelectorSubHeader() { return mPrescheduledSelectorSubHeader; }

    @JsonProperty("prescheduled_selector_title")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public String getPrescheduledSelectorTitle() { return mPrescheduledSelectorTitle; }

    /**
     * Writes the filtered list under the same key the constructor reads. Re-reading it gives the
     * same list, because options that passed the filter pass it again.
     */
    @JsonProperty("prescheduled_recurring_series_types")
    @Nullable
    public List<RecurringOption> getSeriesTypes() { return mPreScheduledRecurringSeriesTypes; }

    @Nullable
    @JsonProperty("timeslot_method")
    public String getTimeSlotMethod() {
        return mTimeSlotMethod;
    }

    @JsonProperty("timeslot_duration_sec")
    public Long getTimeslotDurationSec() { return mTimeslotDurationSec; }

    @JsonProperty("timeslot_format_type")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public TimeslotFormatType getTimeslotFormatType() { return mTimeslotFormatType; }

    @JsonProperty("timeslot_opening_ts")
    public List<Long> getTimeslotOpeningTs() {
        return mTimeslotOpeningTs;
    }

    @JsonProperty("prescheduled_selector_action")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public String getmPrescheduledSelectorAction() { return mPrescheduledSelectorAction; }

    @JsonProperty("allow_empty_end_date_timestamp")
    public boolean isAllowEmptyEndDateTimestamp() {
        return mAllowEmptyEndDateTimestamp;
    }

    @JsonProperty("predetermined_single_timeslot")
    public boolean isPredeterminedSingleTimeslot() {
        return mPredeterminedSingleTimeslot;
    }

    /**
     * Replaces the slot list wholesale, without copying or filtering. The duration and other
     * fields are left unchanged.
     */
    public void setTimeslotOpeningTs(List<Long> timeslotOpeningTs) {
        this.mTimeslotOpeningTs = timeslotOpeningTs;
    }
}
