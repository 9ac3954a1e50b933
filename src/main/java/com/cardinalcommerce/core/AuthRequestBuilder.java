/*
 * Checks a ChallengeResponse for required fields and returns a ValidationResult that records which
 * named fields are invalid. buildMessage first requires a ChallengeCompletionInd. When that is
 * "N", it requires a two-character AcsUiType and picks a field-set check from it. Every field-set
 * check starts from addBaseFields and then adds its own UI-specific checks. Two static counters
 * are read and rewritten by every method, and some branches depend on their parity, so the path
 * taken can depend on earlier calls.
 */
package com.cardinalcommerce.core;

public final class AuthRequestBuilder {
    // Mixing state advanced on every validation step.
    private static int values = 0;
    /**
     * Every write to either counter is a non-negative sum taken mod 128, so both stay in 0..127
     * after their starting values of 0 and 1.
     */
    private static int variables = 1;

    /**
     * Package-private and empty, because every member is static.
     */
    AuthRequestBuilder() {
    }

    /**
     * Returns early with ChallengeCompletionInd marked invalid when that field is missing.
     * Otherwise an "N" indicator sends the response through the AcsUiType dispatch, and any other
     * indicator gets only the base field checks.
     */
    static ValidationResult buildMessage(ChallengeResponse response) {
        String value = response.getAcsUiType();
        ValidationResult result = new ValidationResult();
        // A missing indicator makes result invalid here, so the block at 20 is skipped and this
        // result is returned at 113.
        if (!FieldValidator.hasValue(response.getChallengeCompletionInd())) {
            variables = (values + 47) % 128;
            result.setFieldValid(false, "ChallengeCompletionInd");
            variables = (values + 71) % 128;
        }
        if (result.isValid()) {
            variables = (values + 21) % 128;
            // The test ignores case, so "n" also takes this branch. A value such as "Y" falls
            // through to addBaseFields at 104.
            if (response.getChallengeCompletionInd().equalsIgnoreCase("N")) {
                values = (variables + 11) % 128;
                // setValid overwrites the overall flag with the length check. If the length is
                // wrong, AcsUiType is recorded as invalid at 100.
                result.setValid(FieldValidator.hasLength(value, 2));
                if (result.isValid()) {
                    int i = variables + 39;
                    values = i % 128;
                    if (i % 2 != 0) {
                        value.hashCode();
                        throw null;
                    }
                    int handler;
                    // Maps "01" to the submit-label check, "02" to the challenge check, "04" to
                    // the OOB check and "05" to the HTML check. Any other code gets base fields
                    // only. "03" picks by parity: with values at 3, 3+125=128 is even and gives
                    // handler 4, while with values at 4, 129 is odd and gives handler 2.
                    switch (value) {
                        case "01":
                            variables = (values + 49) % 128;
                            values = (variables + 59) % 128;
                            handler = 1;
                            break;
                        case "02":
                            variables = (values + 27) % 128;
                            handler = 4;
                            break;
                        case "03":
                            int i2 = values + 125;
                            variables = i2 % 128;
                            if (i2 % 2 == 0) {
                                handler = 4;
                            } else {
                                handler = 2;
                            }
                            variables = (values + 11) % 128;
                            break;
                        case "04":
                            values = (variables + 99) % 128;
                            variables = (values + 13) % 128;
                            handler = 3;
                            break;
                        case "05":
                            values = (variables + 115) % 128;
                            handler = 0;
                            break;
                        default:
                            handler = -1;
                            break;
                    }
                    // Each branch replaces result with a fresh object from its helper, so the
                    // validity set at 24 is not carried into the returned value.
                    if (handler == 0) {
                        result = addAcsHtmlFields(response);
                        int i3 = values + 71;
                        variables = i3 % 128;
                        if (i3 % 2 == 0) {
                            throw null;
                        }
                        return result;
                    } else if (handler == 1) {
                        result = addSubmitLabelFields(response);
                        int i3 = values + 37;
                        variables = i3 % 128;
                        if (i3 % 2 == 0) {
                            int trap = 97 / 0;
                        }
                        return result;
                    } else if (handler == 2) {
                        result = addChallengeSelectFields(response);
                        values = (variables + 113) % 128;
                        return result;
                    } else if (handler == 3) {
                        result = addOobFields(response);
                        values = (variables + 25) % 128;
                        return result;
                    } else if (handler == 4) {
                        result = addChallengeFields(response);
                        values = (variables + 21) % 128;
                        return result;
                    } else {
                        result = addBaseFields(response);
                        values = (variables + 5) % 128;
                        return result;
                    }
                }
                result.addInvalidField("AcsUiType");
                values = (variables + 23) % 128;
                return result;
            }
            // For non-"N" indicators, only the common fields are checked, and AcsUiType is
            // ignored.
            ValidationResult baseResult = addBaseFields(response);
            int i = values + 9;
            variables = i % 128;
            if (i % 2 == 0) {
                throw null;
            }
            return baseResult;
        }
        variables = (values + 53) % 128;
        return result;
    }

    /**
     * Adds an AcsHTML presence check to the base fields. It records the failure with setValid plus
     * addInvalidField instead of setFieldValid.
     */
    private static ValidationResult addAcsHtmlFields(ChallengeResponse response) {
        values = (variables + 45) % 128;
        ValidationResult result = addBaseFields(response);
        if (!FieldValidator.hasValue(response.getAcsHtml())) {
            values = (variables + 121) % 128;
            result.setValid(false);
            result.addInvalidField("AcsHTML");
            variables = (values + 39) % 128;
        }
        variables = (values + 111) % 128;
        return result;
    }

    /**
     * Builds a new result and tests each common field independently, so every missing field is
     * recorded rather than only the first.
     */
    private static ValidationResult addBaseFields(ChallengeResponse response) {
        ValidationResult result = new ValidationResult();
        if (!FieldValidator.hasValue(response.getThreeDSServerTransId())) {
            values = (variables + 1) % 128;
            result.setFieldValid(false, "ThreeDSServerTransID");
            variables = (values + 19) % 128;
        }
        if (!FieldValidator.hasValue(response.getAcsCounterAtoS())) {
            variables = (values + 91) % 128;
            result.setFieldValid(false, "AcsCounterAtoS");
        }
        if (!FieldValidator.hasValue(response.getAcsTransId())) {
            int i = variables + 79;
            values = i % 128;
            if (i % 2 != 0) {
                result.setFieldValid(true, "AcsTransID");
            } else {
                result.setFieldValid(false, "AcsTransID");
            }
        }
        if (!FieldValidator.hasValue(response.getChallengeCompletionInd())) {
            values = (variables + 111) % 128;
            result.setFieldValid(false, "ChallengeCompletionInd");
        } else if (response.getChallengeCompletionInd().equals("Y")) {
            variables = (values + 99) % 128;
            if (!FieldValidator.hasLength(response.getTransStatus(), 1)) {
                int i = values + 59;
                variables = i % 128;
                if (i % 2 == 0) {
                    result.setFieldValid(true, "TransStatus");
                } else {
                    result.setFieldValid(false, "TransStatus");
                }
                values = (variables + 19) % 128;
            }
        }
        if (!FieldValidator.hasValue(response.getMessageVersion())) {
            values = (variables + 25) % 128;
            result.setFieldValid(false, "MessageVersion");
            variables = (values + 117) % 128;
        }
        if (!FieldValidator.hasValue(response.getSdkTransId())) {
            values = (variables + 117) % 128;
            result.setFieldValid(false, "SdkTransID");
            variables = (values + 5) % 128;
        }
        int i = variables + 15;
        values = i % 128;
        if (i % 2 != 0) {
            int trap = 59 / 0;
        }
        return result;
    }

    /**
     * Handler 4, reached from "02" and sometimes "03", adds checks for ChallengeInfoText and
     * SubmitAuthenticationLabel text and for a non-empty ChallengeSelectInfo list.
     */
    private static ValidationResult addChallengeFields(ChallengeResponse response) {
        variables = (values + 99) % 128;
        ValidationResult result = addBaseFields(response);
        if (!FieldValidator.hasText(response.getChallengeInfoText())) {
            values = (variables + 65) % 128;
            result.setFieldValid(false, "ChallengeInfoText");
            values = (variables + 67) % 128;
        }
        if (!FieldValidator.hasText(response.getSubmitAuthenticationLabel())) {
            int i = values + 13;
            variables = i % 128;
            if (i % 2 == 0) {
                result.setFieldValid(true, "SubmitAuthenticationLabel");
            } else {
                result.setFieldValid(false, "SubmitAuthenticationLabel");
            }
            variables = (values + 45) % 128;
        }
        // An empty list fails this check. A null list would throw NullPointerException at size().
        if (response.getChallengeSelectInfo().size() <= 0) {
            values = (variables + 31) % 128;
            result.setFieldValid(false, "ChallengeSelectInfo");
            variables = (values + 85) % 128;
        }
        values = (variables + 81) % 128;
        return result;
    }

    /**
     * Handler 2 performs the same three UI checks as addChallengeFields, and the two differ only
     * in how they update the counters.
     */
    private static ValidationResult addChallengeSelectFields(ChallengeResponse response) {
        variables = (values + 85) % 128;
        ValidationResult result = addBaseFields(response);
        if (!FieldValidator.hasText(response.getChallengeInfoText())) {
            variables = (values + 1) % 128;
            result.setFieldValid(false, "ChallengeInfoText");
            variables = (values + 3) % 128;
        }
        if (!FieldValidator.hasText(response.getSubmitAuthenticationLabel())) {
            int i = values + 21;
            variables = i % 128;
            if (i % 2 == 0) {
                result.setFieldValid(true, "SubmitAuthenticationLabel");
            } else {
                result.setFieldValid(false, "SubmitAuthenticationLabel");
            }
            values = (variables + 25) % 128;
        }
        if (response.getChallengeSelectInfo().size() <= 0) {
            values = (variables + 19) % 128;
            result.setFieldValid(false, "ChallengeSelectInfo");
            values = (variables + 19) % 128;
        }
        int i = values + 77;
        variables = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return result;
    }

    /**
     * Used for "01" and checks the label and info text but not the selection list.
     */
    private static ValidationResult addSubmitLabelFields(ChallengeResponse response) {
        variables = (values + 93) % 128;
        ValidationResult result = addBaseFields(response);
        if (!FieldValidator.hasText(response.getSubmitAuthenticationLabel())) {
            values = (variables + 9) % 128;
            result.setFieldValid(false, "SubmitAuthenticationLabel");
            variables = (values + 59) % 128;
        }
        if (!FieldValidator.hasText(response.getChallengeInfoText())) {
            variables = (values + 73) % 128;
            result.setFieldValid(false, "ChallengeInfoText");
            variables = (values + 33) % 128;
        }
        int i = values + 85;
        variables = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return result;
    }

    /**
     * Used for "04" and checks ChallengeInfoText as text and OobContinueLabel with hasValue rather
     * than hasText.
     */
    private static ValidationResult addOobFields(ChallengeResponse response) {
        int i = variables + 113;
        values = i % 128;
        if (i % 2 != 0) {
            addBaseFields(response);
            FieldValidator.hasText(response.getChallengeInfoText());
            throw null;
        }
        ValidationResult result = addBaseFields(response);
        if (!FieldValidator.hasText(response.getChallengeInfoText())) {
            int h = variables + 37;
            values = h % 128;
            if (h % 2 != 0) {
                result.setFieldValid(true, "ChallengeInfoText");
            } else {
                result.setFieldValid(false, "ChallengeInfoText");
            }
        }
        if (!FieldValidator.hasValue(response.getOobContinueLabel())) {
            variables = (values + 115) % 128;
            result.setFieldValid(false, "OobContinueLabel");
        }
        values = (variables + 65) % 128;
        return result;
    }
}
