/*
 * Holds first, last and middle name as an immutable value built only through the JSON creator,
 * with no setters.
 */
package via.rider.frontend.entity.person;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * A person's name.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PersonName implements Serializable {

    private final String firstName;
    private final String lastName;
    private final String middleName;

    /**
     * Any part may be null, such as the middle name when its key is missing; nothing here trims,
     * joins or checks the parts.
     */
    @JsonCreator
    public PersonName(@JsonProperty("first_name") String firstName,
                      @JsonProperty("last_name") String lastName,
                      @JsonProperty("middle_name") String middleName) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.middleName = middleName;
    }

    /**
     * Getters repeat the keys, so writing the object back out uses the same snake-case names.
     */
    @JsonProperty("first_name")
    public String getFirstName() {
        return firstName;
    }

    @JsonProperty("last_name")
    public String getLastName() {
        return lastName;
    }

    @JsonProperty("middle_name")
    public String getMiddleName() {
        return middleName;
    }
}
