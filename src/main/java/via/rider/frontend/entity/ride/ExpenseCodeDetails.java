/*
 * Carries the texts and choices for asking a rider for an expense code, decoded by Jackson from
 * snake_case keys with unknown keys skipped.
 */
package via.rider.frontend.entity.ride;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;
import java.util.List;

/**
 * How the expense code of a ride proposal is asked for: title, hint and the codes to pick from.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ExpenseCodeDetails implements Serializable {

    @JsonProperty("title")
    private String title;
    @JsonProperty("hint")
    private String hint;
    /**
     * Codes in the order received; null when the key is absent. Duplicates stay because nothing
     * here filters them, and the setter keeps the given list reference without copying.
     */
    @JsonProperty("expense_codes")
    private List<String> expenseCodes;

    public ExpenseCodeDetails() {
    }

    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @JsonProperty("hint")
    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    @JsonProperty("expense_codes")
    public List<String> getExpenseCodes() {
        return expenseCodes;
    }

    public void setExpenseCodes(List<String> expenseCodes) {
        this.expenseCodes = expenseCodes;
    }

}
