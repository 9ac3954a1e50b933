package via.rider.statemachine.payload

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The expense code the rider entered for the proposal, and whether the persona requires one.
 */
data class ExpenseCodeEntryPayload(
    @JsonProperty("expenseCode") val expenseCode: String? = null,
    @JsonProperty("isExpenseCodeRequired") val isExpenseCodeRequired: Boolean = false
)
