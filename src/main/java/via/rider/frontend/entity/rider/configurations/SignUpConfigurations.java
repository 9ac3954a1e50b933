/*
 * Holds sign-up settings read from JSON through the creator constructor: the sign-up type, two
 * lists of account fields to hide, and whether login by username and password is enabled. The
 * constructor parameters, fields and getters carry the same snake_case keys, so an object that was
 * read in is written back under the same names. No setters exist, so the values stay as they were
 * constructed.
 */
package via.rider.frontend.entity.rider.configurations;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class SignUpConfigurations {


    /**
     * NON_NULL on each reference field and on its getter leaves the key out of written JSON when
     * the value is null, instead of writing an explicit null.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty(value = "signup_type")
    private String signUpType;

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty(value = "hidden_account_fields")
    private List<HiddenAccountFields> hiddenAccountFields;

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty(value = "hidden_edit_account_fields")
    private List<HiddenAccountFields> hiddenEditAccountFields;

    /**
     * A primitive cannot be null, so this key has no NON_NULL rule and is always written. When the
     * key is missing from the input, Jackson by default passes false.
     */
    @JsonProperty(value = "enable_login_by_username_and_password")
    private final boolean enableLoginByUsername;

    @JsonCreator
    public SignUpConfigurations(@JsonProperty(value = "signup_type") String signUpType,
                                @JsonProperty(value = "hidden_account_fields") List<HiddenAccountFields> hiddenAccountFields,
                                @JsonProperty(value = "hidden_edit_account_fields") List<HiddenAccountFields> hiddenEditAccountFields,
                                @JsonProperty(value = "enable_login_by_username_and_password") boolean enableLoginByUsername) {
        // The lists are stored as passed, not copied, so this object and the caller share the same
        // list instances.
        this.signUpType = signUpType;
        this.hiddenAccountFields = hiddenAccountFields;
        this.enableLoginByUsername = enableLoginByUsername;
        this.hiddenEditAccountFields = hiddenEditAccountFields;
    }

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty(value = "hidden_account_fields")
    public List<HiddenAccountFields> getHiddenAccountFields() {
        return hiddenAccountFields;
    }

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty(value = "hidden_edit_account_fields")
    public List<HiddenAccountFields> getHiddenEditAccountFields() { return hiddenEditAccountFields; }

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty(value = "signup_type")
    public String getSignUpType() {
        return signUpType;
    }

    @JsonProperty(value = "enable_login_by_username_and_password")
    public boolean isEnableLoginByUsername() {
        return enableLoginByUsername;
    }
}
