/*
 * Holds the login and sign-up switches from JSON: the disable_via_login and disable_via_signup
 * flags, an optional block-sign-up announcement object and the automatic_custom_login flag.
 * Jackson fills it through the constructor, and no setter exists, so values stay as parsed. The
 * three booleans are false when their key is absent.
 */
package via.rider.frontend.entity.rider.configurations;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import via.rider.frontend.entity.rider.BlockSignUpAnnouncement;

public class LoginConfigurations {

  /**
   * NON_NULL has no effect on a primitive boolean, so this flag is always written when
   * serializing, false included.
   */
  @JsonInclude(JsonInclude.Include.NON_NULL)
  @JsonProperty("disable_via_login")
  private boolean disableViaLogin;

  @JsonInclude(JsonInclude.Include.NON_NULL)
  @JsonProperty("disable_via_signup")
  private boolean disableViaSignUp;

  /**
   * This is the only value that can be null: an absent block_signup_announcement leaves it null,
   * and NON_NULL then omits it on output.
   */
  @JsonInclude(JsonInclude.Include.NON_NULL)
  @JsonProperty("block_signup_announcement")
  private BlockSignUpAnnouncement blockSignUpAnnoncement;

  @JsonInclude(JsonInclude.Include.NON_NULL)
  @JsonProperty("automatic_custom_login")
  private final boolean automaticCustomLogin;

  @JsonCreator
  public LoginConfigurations(
          @JsonProperty("disable_via_login") boolean disableViaLogin,
          @JsonProperty("disable_via_signup") boolean disableViaSignUp,
          @JsonProperty("block_signup_announcement") BlockSignUpAnnouncement blockSignUpAnnoncement,
          @JsonProperty("automatic_custom_login") boolean automaticCustomLogin) {
    this.disableViaLogin = disableViaLogin;
    this.disableViaSignUp = disableViaSignUp;
    this.blockSignUpAnnoncement = blockSignUpAnnoncement;
    this.automaticCustomLogin = automaticCustomLogin;
  }

  @JsonInclude(JsonInclude.Include.NON_NULL)
  @JsonProperty("block_signup_announcement")
  public BlockSignUpAnnouncement getBlockSignUpAnnouncement() {
    return blockSignUpAnnoncement;
  }

  @JsonInclude(JsonInclude.Include.NON_NULL)
  @JsonProperty("automatic_custom_login")
  public boolean isAutomaticCustomLogin() {
    return automaticCustomLogin;
  }

  @JsonInclude(JsonInclude.Include.NON_NULL)
  @JsonProperty("disable_via_login")
  public boolean isDisableViaLogin() {
    return disableViaLogin;
  }

  @JsonInclude(JsonInclude.Include.NON_NULL)
  @JsonProperty("disable_via_signup")
  public boolean isDisableViaSignUp() {
    return disableViaSignUp;
  }

}
