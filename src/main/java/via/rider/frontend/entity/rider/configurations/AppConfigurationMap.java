/*
 * Carries app-wide feature switches and settings read from a JSON configuration map, all passed
 * through the single Jackson creator constructor. Most values are stored exactly as received, so
 * nullable wrappers and collections are null when their key is absent. The constructor converts
 * three flags from nullable Boolean to boolean, each with its own default for a missing key. The
 * swap-address flag is kept raw and interpreted when read. Every field except the swap-address
 * flag is final, and there are no setters, so an instance does not change after it is built.
 */
package via.rider.frontend.entity.rider.configurations;

import androidx.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;

import via.rider.frontend.entity.concession.ConcessionToggle;
import via.rider.frontend.entity.ride.recurring.DisplayStatusInfo;
import via.rider.frontend.entity.ride.recurring.NextRidesVisibleTab;
import via.rider.frontend.entity.rider.QRManualInput;

public class AppConfigurationMap {

  private final boolean mSwapFirstLastNames;
  private final boolean mEnableCredentialsAutofill;
  private final boolean mDisplayWAVToggleInMap;
  private final boolean mIsWebPaymentProcessor;
  private final ConcessionToggle mConcessionToggle;
  /**
   * The element type is Object, so Jackson fills it with generic shapes such as maps, lists,
   * strings and numbers, whatever the apis array holds; callers must inspect each element.
   */
  private final List<Object> mApiConfigList;
  /**
   * Boxed, so an absent key stays null instead of 0, which is why the getter is marked Nullable.
   */
  private final Long mTimeSinceLastHeartbeatInSeconds;
  private final List<DisplayStatusInfo> mDisplayStatusInfoList;
  private final List<NextRidesVisibleTab> mNextRidesVisibleTabs;
  private final boolean mQrServerValidation;
  @Nullable
  private final QRManualInput mQrManualInput;
  private final boolean mDisableProfileSwitcherOnProposalScreen;
  /**
   * A boxed Integer that is null when the key is missing; unboxing it without a check throws
   * NullPointerException.
   */
  private final Integer mMinNumOfStepsToShowTrackingNumber;
  /**
   * The raw string-to-string map from subservice_config, stored as the same reference and possibly
   * null.
   */
  private final Map<String, String> mSubServiceConfig;
  /**
   * Kept as the raw Boolean instead of being converted in the constructor; the decision is made on
   * each read in isSwapAddressEnabled.
   */
  @Nullable
  private Boolean mIsSwapAddressEnabled;
  @Nullable
  private final ChatConfigurationMetadata mChatConfigurationMetadata;
  /**
   * These nullable Booleans are exposed unchanged, so each has three states: true, false and
   * absent. Test them with Boolean.TRUE.equals rather than unboxing.
   */
  @Nullable
  private final Boolean mPickupFirstEnable;
  private final boolean mShowPublicTransportLineDetails;
  @Nullable
  private final Boolean mPurchaseTicketsAllowed;
  @Nullable
  private final Boolean mScanTicketsAllowed;
  @Nullable
  private final Boolean mViewQRCode;
  @JsonProperty("future_rides_cancellation_fee")
  private final boolean mFutureRidesCancellationFeeEnabled;
  @JsonProperty("custom_login_use_webview")
  private final boolean  mCustomLoginUseWebview;
  @Nullable
  private final boolean mShouldSendTokenToRecaptcha;

  @JsonCreator
  public AppConfigurationMap(
          @JsonProperty("swap_first_last_names") boolean swapFirstLastNames,
          @JsonProperty("autofill_details_signup_android") boolean enableCredentialsAutofill,
          @JsonProperty("display_wav_toggle_in_map") boolean displayWAVToggleInMap,
          @JsonProperty("isWebPaymentProcessor") boolean isWebPaymentProcessor,
          @JsonProperty("concession_toggle") ConcessionToggle concessionToggle,
          @JsonProperty("apis") List<Object> apiConfigList,
          @JsonProperty("time_since_last_heartbeat_in_seconds") Long timeSinceLastHeartbeatInSeconds,
          @JsonProperty("prescheduled_display_status_info") List<DisplayStatusInfo> displayStatusInfoList,
          @JsonProperty("next_rides_visible_tabs") List<NextRidesVisibleTab> nextRidesVisibleTabs,
          @JsonProperty("qr_server_validation") boolean qrServerValidation,
          @JsonProperty("qr_manual_input") @Nullable QRManualInput qrManualInput,
          @JsonProperty("disable_switcher_on_proposal_screen") boolean disableProfileSwitcherOnProposalScreen,
          @JsonProperty("min_num_of_steps_to_show_tracking_header") Integer minNumOfStepsToShowTrackingNumber,
          @JsonProperty("subservice_config") Map<String, String> subServiceConfig,
          @JsonProperty("swap_address_enabled") @Nullable Boolean isSwapAddressEnabled,
          @JsonProperty("chat_configuration_metadata") @Nullable ChatConfigurationMetadata chatConfigurationMetadata,
          @JsonProperty("pickup_first_enable") @Nullable Boolean isPickupFirstEnable,
          @JsonProperty("show_public_transport_line_details") boolean showPublicTransportLineDetails,
          @JsonProperty("allow_rider_to_purchase_tickets") @Nullable Boolean purchaseTicketsAllowed,
          @JsonProperty("allow_rider_to_scan_tickets") @Nullable Boolean scanTicketsAllowed,
          @JsonProperty("view_qr_code") @Nullable Boolean viewQRCode,
          @JsonProperty("future_rides_cancellation_fee") @Nullable Boolean futureRidesCancellationFee,
          @JsonProperty("custom_login_use_webview") @Nullable Boolean customLoginUseWebview,
          @JsonProperty("should_send_token_to_recaptcha") @Nullable Boolean shouldSendTokenToRecaptcha
  ) {
    // Fields are assigned in parameter order. Under Jackson's default settings, the plain boolean
    // parameters arrive as false when their key is absent.
    mSwapFirstLastNames = swapFirstLastNames;
    mEnableCredentialsAutofill = enableCredentialsAutofill;
    mDisplayWAVToggleInMap = displayWAVToggleInMap;
    mIsWebPaymentProcessor = isWebPaymentProcessor;
    mConcessionToggle = concessionToggle;
    mApiConfigList = apiConfigList;
    mTimeSinceLastHeartbeatInSeconds = timeSinceLastHeartbeatInSeconds;
    mDisplayStatusInfoList = displayStatusInfoList;
    mNextRidesVisibleTabs = nextRidesVisibleTabs;
    mQrServerValidation = qrServerValidation;
    mQrManualInput = qrManualInput;
    mDisableProfileSwitcherOnProposalScreen = disableProfileSwitcherOnProposalScreen;
    mMinNumOfStepsToShowTrackingNumber = minNumOfStepsToShowTrackingNumber;
    mSubServiceConfig = subServiceConfig;
    mIsSwapAddressEnabled = isSwapAddressEnabled;
    mChatConfigurationMetadata = chatConfigurationMetadata;
    mPickupFirstEnable = isPickupFirstEnable;
    mShowPublicTransportLineDetails = showPublicTransportLineDetails;
    mPurchaseTicketsAllowed = purchaseTicketsAllowed;
    mScanTicketsAllowed = scanTicketsAllowed;
    mViewQRCode = viewQRCode;
    // Missing counts as off: null gives false, FALSE gives false, and only TRUE gives true.
    mFutureRidesCancellationFeeEnabled = Boolean.TRUE.equals(futureRidesCancellationFee);
    // The default is the opposite of the line above: null gives true, TRUE gives true, and only an
    // explicit FALSE gives false.
    mCustomLoginUseWebview = customLoginUseWebview == null || Boolean.TRUE.equals(customLoginUseWebview);
    // Follows the same rule as the fee flag: only an explicit TRUE turns it on, so null and FALSE
    // both give false.
    mShouldSendTokenToRecaptcha = Boolean.TRUE.equals(shouldSendTokenToRecaptcha);
  }

  /**
   * Getters return the stored references directly; the lists and the map are not copied, so
   * changing them changes this object's state.
   */
  @Nullable
  public List<Object> getApiConfigList() {
    return mApiConfigList;
  }

  @Nullable
  public ChatConfigurationMetadata getChatConfigurationMetadata() {
    return mChatConfigurationMetadata;
  }

  public ConcessionToggle getConcessionToggle() {
    return mConcessionToggle;
  }

  @Nullable
  public List<DisplayStatusInfo> getDisplayStatusInfoList() {
    return mDisplayStatusInfoList;
  }

  /**
   * Returns null when the JSON lacks min_num_of_steps_to_show_tracking_header.
   */
  public Integer getMinNumOfStepsToShowTrackingNumber() {
    return mMinNumOfStepsToShowTrackingNumber;
  }

  @Nullable
  public List<NextRidesVisibleTab> getNextRidesVisibleTabs() {
    return mNextRidesVisibleTabs;
  }

  /**
   * Getters marked with JsonProperty reuse the constructor's key, so serializing this object
   * writes those values back under the same names.
   */
  @JsonProperty("pickup_first_enable")
  @Nullable
  public Boolean getPickupFirstEnable() {
    return mPickupFirstEnable;
  }

  @JsonProperty("qr_manual_input")
  @Nullable
  public QRManualInput getQRManualInput() {
    return mQrManualInput;
  }

  public Map<String, String> getSubServiceConfig() {
    return mSubServiceConfig;
  }

  @Nullable
  public Long getTimeSinceLastHeartbeatInSeconds() {
    return mTimeSinceLastHeartbeatInSeconds;
  }

  @JsonProperty("view_qr_code")
  @Nullable
  public Boolean getViewQRCode() {
    return mViewQRCode;
  }

  /**
   * Returns the value already defaulted in the constructor, so it is true when the key was
   * missing.
   */
  @JsonProperty("custom_login_use_webview")
  public boolean isCustomLoginUseWebview() {
    return mCustomLoginUseWebview;
  }

  /**
   * Returns false when the key was missing, because of the constructor's conversion.
   */
  @JsonProperty("future_rides_cancellation_fee")
  public boolean isFutureRidesCancellationFeeEnabled() {
    return mFutureRidesCancellationFeeEnabled;
  }

  /**
   * Unlike the fee flag, the ticket permissions are not defaulted and return null when absent.
   */
  @JsonProperty("allow_rider_to_purchase_tickets")
  @Nullable
  public Boolean isPurchaseTicketsAllowed() {
        return mPurchaseTicketsAllowed;
    }

  public boolean isQRServerValidation() {
    return mQrServerValidation;
  }

  @JsonProperty("allow_rider_to_scan_tickets")
  @Nullable
  public Boolean isScanTicketsAllowed() {
        return mScanTicketsAllowed;
  }

  // A missing value counts as enabled
  public boolean isSwapAddressEnabled() {
    // Negating Boolean.FALSE.equals avoids unboxing, so a null field yields true without a
    // NullPointerException; TRUE also yields true.
    return !Boolean.FALSE.equals(mIsSwapAddressEnabled);
  }

  public boolean isWebPaymentProcessor() {
    return mIsWebPaymentProcessor;
  }

  public boolean shouldDisableProfileSwitcherOnProposalScreen() {
    return mDisableProfileSwitcherOnProposalScreen;
  }

  public boolean shouldDisplayWavToggleInMap() {
    return mDisplayWAVToggleInMap;
  }

  @JsonProperty("autofill_details_signup_android")
  public boolean shouldEnableCredentialsAutofill() {
    return mEnableCredentialsAutofill;
  }

  @JsonProperty("should_send_token_to_recaptcha")
  @Nullable
  public Boolean shouldSendTokenToRecaptcha() {
    // The return type is a nullable Boolean, but it is boxed from the primitive set in the
    // constructor, so it always returns TRUE or FALSE and never null.
    return mShouldSendTokenToRecaptcha;
  }

  @JsonProperty("show_public_transport_line_details")
  public boolean shouldShowPublicTransportLineDetails() {
    return mShowPublicTransportLineDetails;
  }

  @JsonProperty("swap_first_last_names")
  public boolean shouldSwapFirstLastNames() {
    return mSwapFirstLastNames;
  }
}
