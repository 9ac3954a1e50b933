/*
 * Holds one identity for requests and cannot change once built. Jackson reads it through the
 * annotated constructor and writes it through the getters under the same three keys, so a written
 * object reads back with the same values. A key missing on read leaves its field null.
 */
package via.rider.frontend.entity.auth;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * The credentials a request is sent with (its "whos_asking"): the account type, the rider id and
 * the rider's auth token.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class WhoAmI implements Serializable {

    private final AccountType mAccountType;
    /**
     * Boxed, so an absent id stays null instead of becoming 0.
     */
    private final Long mId;
    private final String mToken;

    @JsonCreator
    public WhoAmI(@JsonProperty("acct_type") AccountType accountType,
                  @JsonProperty("id") Long id,
                  @JsonProperty("token") String token) {
        mAccountType = accountType;
        mId = id;
        mToken = token;
    }

    @JsonProperty("acct_type")
    public AccountType getAccountType() {
        return mAccountType;
    }

    @JsonProperty("id")
    public Long getId() {
        return mId;
    }

    @JsonProperty("token")
    public String getToken() {
        return mToken;
    }
}
