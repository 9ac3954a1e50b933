/*
 * Holds the phone verification settings read from JSON: the maximum number of code attempts, the
 * wait in seconds before a code can be resent, whether the code is numeric, the code length, a
 * phone-number pattern string and a support email address. All fields are final and set once by
 * the Jackson creator. Each getter carries the same key, so the object serializes back to its
 * input keys.
 */
package via.rider.frontend.entity.rider.configurations;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class PhoneVerificationConfigurations {

  /**
   * Under Jackson's default settings, the int settings become 0 when their key is missing, so
   * callers see 0 attempts or a 0-length code rather than an error.
   */
  private final int maxCodeAuthCodeAttempts;
  /**
   * Measured in seconds, as the resend_code_interval_in_seconds key states; the field name leaves
   * out the unit.
   */
  private final int resendCodeInterval;
  private final boolean isNumericCode;
  private final int codeLength;
  /**
   * Kept as the raw string; nothing here compiles or checks it, and it is null when the key is
   * absent.
   */
  private final String validPhonePattern;
  private final String supportMail;

  @JsonCreator
  public PhoneVerificationConfigurations(@JsonProperty("max_code_authentication_code_attempts") int maxCodeAuthCodeAttempts,
                                         @JsonProperty("resend_code_interval_in_seconds") int resendCodeInterval,
                                         @JsonProperty("is_code_numeric") boolean isNumericCode,
                                         @JsonProperty("code_length") int codeLength,
                                         @JsonProperty("valid_phone_pattern") String validPhonePattern,
                                         @JsonProperty("contact_us_email_address") String supportMail) {
    this.maxCodeAuthCodeAttempts = maxCodeAuthCodeAttempts;
    this.resendCodeInterval = resendCodeInterval;
    this.isNumericCode = isNumericCode;
    this.codeLength = codeLength;
    this.validPhonePattern = validPhonePattern;
    this.supportMail = supportMail;
  }

  @JsonProperty("code_length")
  public int getCodeLength() {
    return codeLength;
  }

  @JsonProperty("max_code_authentication_code_attempts")
  public int getMaxCodeAuthCodeAttempts() {
    return maxCodeAuthCodeAttempts;
  }

  @JsonProperty("resend_code_interval_in_seconds")
  public int getResendCodeInterval() {
    return resendCodeInterval;
  }

  @JsonProperty("contact_us_email_address")
  public String getSupportMail() {
    return supportMail;
  }

  @JsonProperty("valid_phone_pattern")
  public String getValidPhonePattern() {
    return validPhonePattern;
  }

  @JsonProperty("is_code_numeric")
  public boolean isNumericCode() {
    return isNumericCode;
  }
}
