/*
 * Static helpers for concessions. They join setting names or dynamic-field server keys into
 * comma-separated strings, find a setting's position by numeric id, and map a nullable flag to
 * "on" or "off". Each join returns an empty string for a null or empty list, and ends with a
 * trailing comma when anything was added.
 */
package via.rider.util.concessions;

import java.util.List;

import org.jetbrains.annotations.Nullable;

import via.rider.frontend.entity.rider.concessions.ConcessionDynamicField;
import via.rider.frontend.entity.rider.concessions.ConcessionsSettings;

public class ConcessionsUtils {

	public static String joinDisabledNames(@Nullable List<? extends ConcessionsSettings> list) {
		StringBuilder join = new StringBuilder();
		if (list != null) {
			for (ConcessionsSettings settings : list) {
				// For example, A disabled, B enabled and C disabled give "A,C,".
				if (!settings.getIsEnabled()) {
					join.append(settings.getName()).append(",");
				}
			}
		}
		return join.toString();
	}

	public static String joinEnabledNames(@Nullable List<? extends ConcessionsSettings> list) {
		StringBuilder join = new StringBuilder();
		if (list != null) {
			for (ConcessionsSettings settings : list) {
				if (settings != null && settings.getIsEnabled()) {
					join.append(settings.getName()).append(",");
				}
			}
		}
		return join.toString();
	}

	/**
	 * Each stored id is compared as a string with the decimal form of id, so 7 matches "7" but not
	 * "07". A match returns the last index of an element equal to it. No match or a null list
	 * returns 0, the same value as a match at the first position.
	 */
	public static int findIndexById(@Nullable List<? extends ConcessionsSettings> list, int id) {
		if (list != null) {
			for (ConcessionsSettings one : list) {
				if (one.getId().equals(String.valueOf(id))) {
					return list.lastIndexOf(one);
				}
			}
		}

		return 0;
	}

	public static String joinOptionalKeys(List<ConcessionDynamicField> list) {
		StringBuilder join = new StringBuilder("");
		if (list != null) {
			for (ConcessionDynamicField field : list) {
				// A field counts as optional when its minimum length is 0 and as required when it
				// is above 0. A negative minimum is placed in neither list.
				if (field.getMinLength() == 0) {
					join.append(field.getServerKey()).append(",");
				}
			}
		}
		return join.toString();
	}

	public static String joinRequiredKeys(List<ConcessionDynamicField> list) {
		StringBuilder join = new StringBuilder("");
		if (list != null) {
			for (ConcessionDynamicField field : list) {
				if (field.getMinLength() > 0) {
					join.append(field.getServerKey()).append(",");
				}
			}
		}
		return join.toString();
	}

	/**
	 * Null and false both give "off".
	 */
	public static String toOnOff(@Nullable Boolean selected) {
		if (selected != null && selected) {
			return "on";
		}
		return "off";
	}
}
