/*
 * Describes an external login integration taken from JSON: the account fields to disable or hide,
 * the login, redirect and proxy URLs, the integration type, a client key, a login error message
 * and a response-mode flag. Jackson builds it through the annotated constructor. Every getter
 * carries the same key as its constructor parameter, so a serialized instance writes back the keys
 * it was read from. Values are returned as given, and absent keys leave the reference fields null
 * and responseMode false.
 */
package via.rider.frontend.entity.rider.configurations;

import androidx.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

import via.rider.frontend.entity.rider.DisabledAccountFields;

public class Integration implements Serializable {

  /**
   * Only the constructor assigns these fields, because the class has no setters.
   */
  private List<DisabledAccountFields> mDisabledAccountFields;
  private final List<HiddenAccountFields> mHiddenAccountFields;
  private String mRedirectUrl;
  private String mLoginUrl;
  private final String webIntegrationType;
  private String webClientKey;
  private String loginErrorMessage;
  private final boolean responseMode;
  private String proxyWebUrlRedirect;

  @JsonCreator
  public Integration(
          @JsonProperty("disabled_account_fields") List<DisabledAccountFields> disabledAccountFields,
          @JsonProperty("hidden_account_fields") List<HiddenAccountFields> hiddenAccountFields,
          @JsonProperty("redirect_url") String redirectUrl,
          @JsonProperty("login_url") String loginUrl,
          @JsonProperty("integration_type") String webIntegrationType,
          @JsonProperty("web_client_key") String webClientKey,
          @JsonProperty("login_error_message") String loginErrorMessage,
          @JsonProperty("response_mode") boolean responseMode,
          @JsonProperty("proxy_web_url_redirect") String proxyWebUrlRedirect) {
    mDisabledAccountFields = disabledAccountFields;
    mHiddenAccountFields = hiddenAccountFields;
    mRedirectUrl = redirectUrl;
    mLoginUrl = loginUrl;
    this.webIntegrationType = webIntegrationType;
    this.webClientKey = webClientKey;
    this.loginErrorMessage = loginErrorMessage;
    this.responseMode = responseMode;
    this.proxyWebUrlRedirect = proxyWebUrlRedirect;
  }

  /**
   * Returns null when the JSON omits disabled_account_fields, and an empty list when the key holds
   * an empty array.
   */
  @JsonProperty("disabled_account_fields")
  @Nullable
  public List<DisabledAccountFields> getDisabledAccountFields() {
    return mDisabledAccountFields;
  }

  @JsonProperty("hidden_account_fields")
  @Nullable
  public List<HiddenAccountFields> getHiddenAccountFields() {
    return mHiddenAccountFields;
  }

  /**
   * Returned as received; no fallback text is supplied when it is null.
   */
  @JsonProperty("login_error_message")
  public String getLoginErrorMessage() {
    return loginErrorMessage;
  }

  @JsonProperty("login_url")
  public String getLoginUrl() {
    return mLoginUrl;
  }

  @JsonProperty("proxy_web_url_redirect")
  public String getProxyWebUrlRedirect() {
    return proxyWebUrlRedirect;
  }

  @JsonProperty("redirect_url")
  public String getRedirectUrl() {
    return mRedirectUrl;
  }

  @JsonProperty("web_client_key")
  public String getWebClientKey() {
    return webClientKey;
  }

  @JsonProperty("integration_type")
  public String getWebIntegrationType() {
    return webIntegrationType;
  }

  /**
   * Primitive, so an absent response_mode reads as false under Jackson's default settings.
   */
  @JsonProperty("response_mode")
  public boolean isResponseMode() {
    return responseMode;
  }

}
