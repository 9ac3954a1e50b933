/*
 * Declares the rider app's server calls as a Retrofit service interface. Retrofit builds the
 * implementation at run time, and each method turns its arguments into one HTTP POST, returning a
 * Call that has not been sent yet. When the Call runs, the configured converter parses the
 * response body into the declared type. Nearly every method sends a single request object, encoded
 * by that converter, as the body. Three methods differ: one posts form fields to a full URL the
 * caller supplies, one adds a header, and one attaches a local tag that never goes over the
 * network. The interface holds no state of its own.
 */
package via.rider.frontend;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Tag;
import retrofit2.http.Url;

import via.rider.frontend.entity.im_late.GetRideDetailsResponse;
import via.rider.frontend.entity.im_late.RideDetailsRequestBody;
import via.rider.frontend.request.InitPaymentProviderReq;
import via.rider.frontend.request.InitPaymentProviderResponse;
import via.rider.frontend.request.LegsDetailsFlowType;
import via.rider.frontend.request.body.AddCreditCardReq;
import via.rider.frontend.request.body.AddPersonaReq;
import via.rider.frontend.request.body.AddRideFeedbackReq;
import via.rider.frontend.request.body.CancelPrescheduledRecurringSeriesRideReq;
import via.rider.frontend.request.body.CancelRideProposalReq;
import via.rider.frontend.request.body.CancelRideReq;
import via.rider.frontend.request.body.CheckNewAccountValidReq;
import via.rider.frontend.request.body.ChoosePersonaReq;
import via.rider.frontend.request.body.DefaultCreditCardReq;
import via.rider.frontend.request.body.DeletePersonaReq;
import via.rider.frontend.request.body.EditCreditCardReq;
import via.rider.frontend.request.body.EditPrescheduledRecurringRideReq;
import via.rider.frontend.request.body.FeatureToggleStateReq;
import via.rider.frontend.request.body.FeatureTogglesReq;
import via.rider.frontend.request.body.FeedbackParamsReq;
import via.rider.frontend.request.body.GetAccountReq;
import via.rider.frontend.request.body.GetCancellationDetailsReq;
import via.rider.frontend.request.body.GetCityReq;
import via.rider.frontend.request.body.GetConfigurationReq;
import via.rider.frontend.request.body.GetNoncePaymentTokenReq;
import via.rider.frontend.request.body.GetPrescheduledTimeslotsMethodsReq;
import via.rider.frontend.request.body.GetPrescheduledTimeslotsReq;
import via.rider.frontend.request.body.GetRouteReq;
import via.rider.frontend.request.body.GetShareConfigurationsReq;
import via.rider.frontend.request.body.LegDetailsReq;
import via.rider.frontend.request.body.MakePurchaseReq;
import via.rider.frontend.request.body.ManualSelectionWhitelistsReq;
import via.rider.frontend.request.body.MapsProxyReq;
import via.rider.frontend.request.body.NewPhoneValidReq;
import via.rider.frontend.request.body.PersonalMeterInfoReq;
import via.rider.frontend.request.body.PrescheduledRidesReq;
import via.rider.frontend.request.body.PriceBreakdownReq;
import via.rider.frontend.request.body.RideFeedbackDetailsReq;
import via.rider.frontend.request.body.RiderConfigurationReq;
import via.rider.frontend.request.body.SendAppEventReq;
import via.rider.frontend.request.body.ServiceAreaReq;
import via.rider.frontend.request.body.SetAutoRefillReq;
import via.rider.frontend.request.body.SetAutoRenewSubscriptionReq;
import via.rider.frontend.request.body.TippingReq;
import via.rider.frontend.request.body.UpdatePersonaReq;
import via.rider.frontend.request.body.UpdateProfileReq;
import via.rider.frontend.request.body.UsePromoCodeReq;
import via.rider.frontend.request.body.ValidateEmailForPersonaReq;
import via.rider.frontend.request.body.ValidatePrescheduledRecurringSeriesRideReq;
import via.rider.frontend.request.body.WebVerificationReq;
import via.rider.frontend.request.body.WhosAskingReq;
import via.rider.frontend.request.body.concessions.ConcessionSetReq;
import via.rider.frontend.request.body.concessions.getConcessionsReq;
import via.rider.frontend.request.body.StopsInLineReq;
import via.rider.frontend.request.body.RideIdReq2;
import via.rider.frontend.request.body.PlusOneEstimateReq;
import via.rider.frontend.request.body.PlusOneChangeReq;
import via.rider.frontend.request.body.PaymentClientDataReq;
import via.rider.frontend.request.body.PoiTimetableReq;
import via.rider.frontend.request.body.PlainWhosAskingReq;
import via.rider.frontend.request.body.RideStatusReq;
import via.rider.frontend.request.body.RideIdReq;
import via.rider.frontend.request.body.PrescheduledRideProposalReq;
import via.rider.frontend.request.body.CpoSubscriptionReq;
import via.rider.frontend.request.body.RideQrCodeReq;
import via.rider.frontend.request.body.account.AccountReq;
import via.rider.frontend.request.body.account.AccountEmailReq;
import via.rider.frontend.request.body.support.ExternalLoginValidateReq;
import via.rider.frontend.request.body.support.GetSupportActionsListReq;
import via.rider.frontend.request.body.support.SupportActionWithActionIdReq;
import via.rider.frontend.request.body.support.SupportActionIdReq;
import via.rider.frontend.request.tickets.body.AddExistingTicketReq;
import via.rider.frontend.request.tickets.body.GetTicketsReq;
import via.rider.frontend.request.tickets.body.PurchaseTicketsReq;
import via.rider.frontend.response.AddEditCreditCardResponse;
import via.rider.frontend.response.AddPersonaResponse;
import via.rider.frontend.response.AddRideFeedbackResponse;
import via.rider.frontend.response.BoardRideResponse;
import via.rider.frontend.response.CancelPrescheduledRecurringSeriesRideResponse;
import via.rider.frontend.response.CancelRideProposalResponse;
import via.rider.frontend.response.CancelRideResponse;
import via.rider.frontend.response.CheckNewAccountValidResponse;
import via.rider.frontend.response.ChoosePersonaResponse;
import via.rider.frontend.response.DefaultCreditCardResponse;
import via.rider.frontend.response.DeletePersonaResponse;
import via.rider.frontend.response.DriverCallResponse;
import via.rider.frontend.response.ExecuteSupportActionResponse;
import via.rider.frontend.response.ExternalLoginValidateResponse;
import via.rider.frontend.response.FeatureToggleStateResponse;
import via.rider.frontend.response.FeatureTogglesResponse;
import via.rider.frontend.response.FeedbackParamsResponse;
import via.rider.frontend.response.GetAccountResponse;
import via.rider.frontend.response.GetAvailablePaymentMethodsResponse;
import via.rider.frontend.response.GetCancellationDetailsResponse;
import via.rider.frontend.response.GetCityResponse;
import via.rider.frontend.response.GetCommuterBenefitsResponse;
import via.rider.frontend.response.GetConfigurationResponse;
import via.rider.frontend.response.GetEnjoyTheRideScreenStringsResponse;
import via.rider.frontend.response.GetExtendedSubscriptionDetailsResponse;
import via.rider.frontend.response.GetLineInfoResponse;
import via.rider.frontend.response.GetNoncePaymentTokenResponse;
import via.rider.frontend.response.GetPassengersTypesResponse;
import via.rider.frontend.response.GetPopupResponse;
import via.rider.frontend.response.GetRiderConfigurationResponse;
import via.rider.frontend.response.GetRidesSummaryResponse;
import via.rider.frontend.response.GetRouteResponse;
import via.rider.frontend.response.GetShareConfigurationsResponse;
import via.rider.frontend.response.GetSupportActionDetailsResponse;
import via.rider.frontend.response.GetSupportActionsListResponse;
import via.rider.frontend.response.GoogleDirectionsResponse;
import via.rider.frontend.response.GoogleGeocodeResponse;
import via.rider.frontend.response.GoogleGeocodeWebResponse;
import via.rider.frontend.response.GooglePlacesResponse;
import via.rider.frontend.response.GoogleSnapToRoadResponse;
import via.rider.frontend.response.LegDetailsResponse;
import via.rider.frontend.response.LogoutResponse;
import via.rider.frontend.response.MakePurchaseResponse;
import via.rider.frontend.response.ManualSelectionWhitelistsResponse;
import via.rider.frontend.response.MaskedPhoneResponse;
import via.rider.frontend.response.NewPhoneValidResponse;
import via.rider.frontend.response.PaymentSessionResponse;
import via.rider.frontend.response.PersonalMeterInfoResponse;
import via.rider.frontend.response.PostRideDataResponse;
import via.rider.frontend.response.PrescheduledRecurringRideResponse;
import via.rider.frontend.response.PrescheduledRecurringSeriesRidesResponse;
import via.rider.frontend.response.PrescheduledRidesResponse;
import via.rider.frontend.response.PrescheduledTimeslotsMethodsResponse;
import via.rider.frontend.response.PrescheduledTimeslotsResponse;
import via.rider.frontend.response.PriceBreakdownResponse;
import via.rider.frontend.response.PricingInfoResponse;
import via.rider.frontend.response.PublicTransportTimetableResponse;
import via.rider.frontend.response.ResendEmailVerificationResponse;
import via.rider.frontend.response.RideFeedbackDetailsResponse;
import via.rider.frontend.response.SendAppEventResponse;
import via.rider.frontend.response.ServiceAreaResponse;
import via.rider.frontend.response.SetAutoRefillResponse;
import via.rider.frontend.response.SetAutoRenewResponse;
import via.rider.frontend.response.TippingResponse;
import via.rider.frontend.response.TravelReasonResponse;
import via.rider.frontend.response.TripSupportActionsResponse;
import via.rider.frontend.response.UpdatePersonaResponse;
import via.rider.frontend.response.UpdateProfileResponse;
import via.rider.frontend.response.UsePromoCodeResponse;
import via.rider.frontend.response.ValidateEmailForPersonaResponse;
import via.rider.frontend.response.ValidatePrescheduledRideResponse;
import via.rider.frontend.response.WebVerificationResponse;
import via.rider.frontend.response.account.DeleteAccountResponse;
import via.rider.frontend.response.account.ReDeleteAccountResponse;
import via.rider.frontend.response.concessions.GetConcessionsResponse;
import via.rider.frontend.response.concessions.SetConcessionResponse;
import via.rider.frontend.response.tickets.AddExistingTicketResponse;
import via.rider.frontend.response.tickets.GetTicketsResponse;
import via.rider.frontend.response.tickets.PurchaseTicketsResponse;

/**
 * Paths that start with a slash resolve against the host root of the Retrofit base URL and drop
 * any path the base URL carries. The two paths written without a leading slash resolve against the
 * base URL's own path instead. Each returned Call can be executed or enqueued only once, so a
 * retry needs call.clone().
 */
public interface ViaApi {

    /**
     * The six map methods post the same MapsProxyReq type to one proxy path and differ only in the
     * declared response class. The converter parses whatever this endpoint returns into the class
     * the caller picked, so the request contents must ask for the matching kind of result.
     * Otherwise parsing fails or yields an object without the expected fields.
     */
    @POST("/rider/trip/map/api/get")
    Call<GoogleGeocodeResponse> getGoogleGeocode(@Body MapsProxyReq req);

    /**
     * Matches getGoogleGeocode in path, body type and response type. Forward versus reverse lookup
     * is decided only by what the MapsProxyReq carries.
     */
    @POST("/rider/trip/map/api/get")
    Call<GoogleGeocodeResponse> getGoogleReverseGeocode(@Body MapsProxyReq req);

    /**
     * Same proxy path as the other map calls. The body is parsed as a GoogleDirectionsResponse, so
     * the request must ask for directions.
     */
    @POST("/rider/trip/map/api/get")
    Call<GoogleDirectionsResponse> getDirections(@Body MapsProxyReq req);

    /**
     * Parsed into GooglePlacesResponse. The autocomplete call below uses a different response
     * class even though it shares this path.
     */
    @POST("/rider/trip/map/api/get")
    Call<GooglePlacesResponse> getPlaces(@Body MapsProxyReq req);

    /**
     * Parsed into GoogleSnapToRoadResponse, so the proxied request must be a snap-to-road query
     * for its fields to be filled.
     */
    @POST("/rider/trip/map/api/get")
    Call<GoogleSnapToRoadResponse> getSnapToRoad(@Body MapsProxyReq req);

    /**
     * Autocomplete results are parsed into GoogleGeocodeWebResponse rather than the places class,
     * so that class's fields define what callers can read from an autocomplete answer.
     */
    @POST("/rider/trip/map/api/get")
    Call<GoogleGeocodeWebResponse> getAutocomplete(@Body MapsProxyReq req);

    /**
     * Unlike the map calls, route lookups have their own path and a dedicated
     * GetRouteReq/GetRouteResponse pair.
     */
    @POST("/ops/rider/route/get")
    Call<GetRouteResponse> getRoute(@Body GetRouteReq req);

    @POST("/account/rider/check_availability")
    Call<CheckNewAccountValidResponse> checkNewAccountValid(@Body CheckNewAccountValidReq req);

    /**
     * Returns the account as GetAccountResponse. Many later calls identify the caller only through
     * WhosAskingReq, not through this response.
     */
    @POST("/account/rider/get")
    Call<GetAccountResponse> getAccount(@Body GetAccountReq req);

    @POST("/account/rider/phone/validate")
    Call<NewPhoneValidResponse> checkNewPhoneValid(@Body NewPhoneValidReq req);

    /**
     * Deletion here takes an AccountReq. The reDeleteAccount call further down posts an
     * AccountEmailReq to a different path and returns a different response type.
     */
    @POST("/account/rider/delete")
    Call<DeleteAccountResponse> deleteAccount(@Body AccountReq req);

    @POST("/account/rider/events/app")
    Call<SendAppEventResponse> sendAppEvent(@Body SendAppEventReq req);

    /**
     * General configuration and rider configuration below are separate paths with separate request
     * types, so the two results are not interchangeable.
     */
    @POST("/account/general/config/get")
    Call<GetConfigurationResponse> getConfiguration(@Body GetConfigurationReq req);

    @POST("/account/rider/configuration")
    Call<GetRiderConfigurationResponse> getRiderConfigurations(@Body RiderConfigurationReq req);

    /**
     * Line info is requested with StopsInLineReq and posted under /trip rather than /rider/trip.
     */
    @POST("/trip/line/get")
    Call<GetLineInfoResponse> getLineInfo(@Body StopsInLineReq req);

    /**
     * Retrofit sends the timeout argument as an ordinary request header named timeout, whose value
     * is the decimal string of the long; for example 5000 becomes "5000". It does not change the
     * client's own timeouts unless something that reads the request acts on that header.
     */
    @POST("/ops/rider/city/get")
    Call<GetCityResponse> getCity(@Header("timeout") long timeout, @Body GetCityReq req);

    /**
     * Sends a PlainWhosAskingReq, a different class from the WhosAskingReq used by most account
     * calls. The two types cannot be swapped at compile time.
     */
    @POST("/rider/trip/travelreasons/get")
    Call<TravelReasonResponse> getTravelReasons(@Body PlainWhosAskingReq req);

    @POST("/account/rider/profile/update")
    Call<UpdateProfileResponse> updateProfile(@Body UpdateProfileReq req);

    /**
     * This call and several below take only a WhosAskingReq and no other argument. For them, the
     * server's answer can depend only on what that one object carries.
     */
    @POST("/account/rider/pricing_scheme/popup")
    Call<GetPopupResponse> getPopup(@Body WhosAskingReq req);

    @POST("/account/rider/pricing/info")
    Call<PricingInfoResponse> getPricingInfo(@Body WhosAskingReq req);

    /**
     * The available payment methods come back as GetAvailablePaymentMethodsResponse, posted under
     * the account payment_method path shared with initPaymentProvider and createPaymentSession.
     */
    @POST("/account/rider/payment_method/available_methods")
    Call<GetAvailablePaymentMethodsResponse> getAvailablePaymentMethods(@Body WhosAskingReq req);

    @POST("/account/rider/credit_card/commuter_benefits")
    Call<GetCommuterBenefitsResponse> getCommuterBenefits(@Body WhosAskingReq req);

    /**
     * Takes RideIdReq2, which is a separate class from the RideIdReq used by the passenger-count
     * calls below.
     */
    @POST("/rider/trip/plusonetypes/get")
    Call<GetPassengersTypesResponse> getPassengersTypes(@Body RideIdReq2 req);

    /**
     * The passenger-count calls declare Call<Object>, so Retrofit has no concrete class to parse
     * into. Callers receive whatever generic structure the converter produces for Object and must
     * inspect or cast it. Switching to a concrete type would change what every caller receives.
     */
    @POST("/rider/trip/passengercountchange/estimate")
    Call<Object> estimatePassengerCountChange(@Body PlusOneEstimateReq req);

    @POST("/rider/trip/passengercountchange/update")
    Call<Object> updatePassengerCountChange(@Body PlusOneChangeReq req);

    /**
     * Confirm, dismiss and rebook each carry only a RideIdReq. They differ from one another only
     * by path.
     */
    @POST("/rider/trip/passengercountchange/confirmed")
    Call<Object> confirmPassengerCountChange(@Body RideIdReq req);

    @POST("/rider/trip/passengercountchange/dismissed")
    Call<Object> dismissPassengerCountChange(@Body RideIdReq req);

    @POST("/rider/trip/passengercountchange/rebook")
    Call<Object> rebookPassengerCountChange(@Body RideIdReq req);

    /**
     * The three live-support calls share the /account/rider/live_support prefix. Details are
     * requested with a SupportActionIdReq, and execution with a SupportActionWithActionIdReq.
     */
    @POST("/account/rider/live_support/action_list/get")
    Call<GetSupportActionsListResponse> getSupportActionsList(@Body GetSupportActionsListReq req);

    @POST("/account/rider/live_support/action_view/get")
    Call<GetSupportActionDetailsResponse> getSupportActionDetails(@Body SupportActionIdReq req);

    @POST("/account/rider/live_support/action/execute")
    Call<ExecuteSupportActionResponse> executeSupportAction(@Body SupportActionWithActionIdReq req);

    /**
     * The rides summary is requested with a WhosAskingReq alone, so no ride id or filter is passed
     * from here.
     */
    @POST("/ops/rider/ride/summary")
    Call<GetRidesSummaryResponse> getRidesSummary(@Body WhosAskingReq req);

    @POST("/ops/rider/city/polygon/get")
    Call<ServiceAreaResponse> getServiceArea(@Body ServiceAreaReq req);

    /**
     * Booking and editing a recurring series both return PrescheduledRecurringRideResponse, so a
     * change to that class affects both calls. Validation returns ValidatePrescheduledRideResponse
     * instead.
     */
    @POST("/ops/rider/proposal/prescheduled/recurring/book")
    Call<PrescheduledRecurringRideResponse> bookRecurringPreScheduledRide(@Body PrescheduledRideProposalReq req);

    @POST("/ops/rider/proposal/prescheduled/recurring/validate")
    Call<ValidatePrescheduledRideResponse> validateRecurringPreScheduledRide(@Body ValidatePrescheduledRecurringSeriesRideReq req);

    @POST("/ops/rider/proposal/prescheduled/recurring/edit")
    Call<PrescheduledRecurringRideResponse> editRecurringPreScheduledRide(@Body EditPrescheduledRecurringRideReq req);

    /**
     * Cancelling a recurring series has its own request and response pair and path, separate from
     * cancelRide and cancelRideProposal below.
     */
    @POST("/ops/rider/proposal/prescheduled/recurring/cancel")
    Call<CancelPrescheduledRecurringSeriesRideResponse> cancelRecurringPreScheduledRide(@Body CancelPrescheduledRecurringSeriesRideReq req);

    /**
     * Fetching recurring series sits under /ops/rider/ride, while the booking, validation, edit
     * and cancel calls sit under /ops/rider/proposal.
     */
    @POST("/ops/rider/ride/prescheduled/recurring/get")
    Call<PrescheduledRecurringSeriesRidesResponse> getRecurringPreScheduledRide(@Body WhosAskingReq req);

    @POST("/ops/rider/ride/cancel")
    Call<CancelRideResponse> cancelRide(@Body CancelRideReq req);

    /**
     * Cancelling a proposal uses the proposal path and CancelRideProposalReq, distinct from
     * cancelling a ride above.
     */
    @POST("/ops/rider/proposal/cancel")
    Call<CancelRideProposalResponse> cancelRideProposal(@Body CancelRideProposalReq req);

    @POST("/ops/rider/payment/breakdown")
    Call<PriceBreakdownResponse> getPriceBreakdown(@Body PriceBreakdownReq req);

    @POST("/trip/legs_details")
    Call<LegDetailsResponse> getMultilegRoute(@Body LegDetailsReq req, @Tag LegsDetailsFlowType flowType);

    /**
     * The cancellation-details lookup is a separate POST to the /ride/cancel/fee path and does not
     * cancel anything by itself.
     */
    @POST("/ops/rider/ride/cancel/fee")
    Call<GetCancellationDetailsResponse> getCancellationDetails(@Body GetCancellationDetailsReq req);

    @POST("/account/rider/subscription/auto_renew")
    Call<SetAutoRenewResponse> setAutoRenewSubscription(@Body SetAutoRenewSubscriptionReq req);

    @POST("/account/rider/promo_code/apply")
    Call<UsePromoCodeResponse> usePromoCode(@Body UsePromoCodeReq req);

    /**
     * The request class getConcessionsReq starts with a lowercase letter, unlike its sibling
     * ConcessionSetReq.
     */
    @POST("/account/rider/concessions/get")
    Call<GetConcessionsResponse> getConcessions(@Body getConcessionsReq req);

    @POST("/account/rider/concessions/set")
    Call<SetConcessionResponse> setConcession(@Body ConcessionSetReq req);

    @POST("/account/rider/tickets/get")
    Call<GetTicketsResponse> getTickets(@Body GetTicketsReq req);

    @POST("/account/rider/tickets/purchase")
    Call<PurchaseTicketsResponse> purchaseTickets(@Body PurchaseTicketsReq req);

    /**
     * This path has no leading slash, so Retrofit appends it to the base URL's path instead of the
     * host root. It matches the slash-prefixed ticket paths only when the base URL has no path
     * segment.
     */
    @POST("account/rider/tickets/add/existing")
    Call<AddExistingTicketResponse> addExistingTicket(@Body AddExistingTicketReq req);

    @POST("/account/rider/share/get")
    Call<GetShareConfigurationsResponse> getShareConfigurations(@Body GetShareConfigurationsReq req);

    @POST("/account/rider/purchase/make")
    Call<MakePurchaseResponse> makePurchase(@Body MakePurchaseReq req);

    /**
     * Single prescheduled rides are read here, while recurring ones use
     * getRecurringPreScheduledRide with a WhosAskingReq.
     */
    @POST("/ops/rider/ride/prescheduled/get")
    Call<PrescheduledRidesResponse> getPrescheduledRides(@Body PrescheduledRidesReq req);

    /**
     * Timeslots and their methods come from different path prefixes, /ops/rider/proposal and
     * /rider/trip, each with its own request type.
     */
    @POST("/ops/rider/proposal/prescheduled/timeslots")
    Call<PrescheduledTimeslotsResponse> getPrescheduledTimeslots(@Body GetPrescheduledTimeslotsReq req);

    @POST("/rider/trip/timeslots_methods")
    Call<PrescheduledTimeslotsMethodsResponse> getPrescheduledTimeslotsMethods(@Body GetPrescheduledTimeslotsMethodsReq req);

    /**
     * Timetables are posted under /public_transit, a prefix no other call here uses.
     */
    @POST("/public_transit/timetable/get")
    Call<PublicTransportTimetableResponse> getPublicTransportTimetable(@Body PoiTimetableReq req);

    @POST("/account/rider/subscription/get")
    Call<GetExtendedSubscriptionDetailsResponse> getExtendedSubscriptionDetails(@Body CpoSubscriptionReq req);

    @POST("/account/rider/payment_method/init_payment_provider")
    Call<InitPaymentProviderResponse> initPaymentProvider(@Body InitPaymentProviderReq req);

    /**
     * getWebVerificationDetails and getWebPaymentDetails post the same request type to the same
     * path and share a response type. They differ only by method name.
     */
    @POST("/account/rider/webview/details")
    Call<WebVerificationResponse> getWebVerificationDetails(@Body WebVerificationReq req);

    @POST("/account/rider/webview/details")
    Call<WebVerificationResponse> getWebPaymentDetails(@Body WebVerificationReq req);

    @POST("/account/rider/credit/autorefill")
    Call<SetAutoRefillResponse> setAutoRefill(@Body SetAutoRefillReq req);

    @POST("/ops/rider/ride/personal_meter/info")
    Call<PersonalMeterInfoResponse> getPersonalMeterInfo(@Body PersonalMeterInfoReq req);

    /**
     * Tipping and post-ride tipping share TippingReq and TippingResponse but post to different
     * paths.
     */
    @POST("/ops/rider/ride/tipping")
    Call<TippingResponse> getTipping(@Body TippingReq req);

    /**
     * Post-ride data reuses FeedbackParamsReq, the same request type as getFeedbackParams, so
     * changes to that class affect both calls.
     */
    @POST("/ops/rider/ride/post_ride_data/get")
    Call<PostRideDataResponse> getPostRideData(@Body FeedbackParamsReq req);

    @POST("/ops/rider/ride/tipping/post_ride")
    Call<TippingResponse> getPostRideTipping(@Body TippingReq req);

    /**
     * Posts an AccountEmailReq to an unauthorized path, unlike deleteAccount's AccountReq, and
     * returns ReDeleteAccountResponse.
     */
    @POST("/account/rider/unauthorized/received")
    Call<ReDeleteAccountResponse> reDeleteAccount(@Body AccountEmailReq req);

    @POST("/account/rider/external_login/validate")
    Call<ExternalLoginValidateResponse> getExternalLoginValidate(@Body ExternalLoginValidateReq req);

    @POST("/ops/rider/ride/feedbackdetails")
    Call<RideFeedbackDetailsResponse> getRideFeedbackDetails(@Body RideFeedbackDetailsReq req);

    @POST("/account/rider/email/verification/resend")
    Call<ResendEmailVerificationResponse> resendEmailVerification(@Body WhosAskingReq req);

    /**
     * Trip support actions are keyed by a RideStatusReq, not by the live-support request types
     * above.
     */
    @POST("/rider/trip/support/action_list")
    Call<TripSupportActionsResponse> getTripSupportActionsList(@Body RideStatusReq req);

    /**
     * The nonce token is fetched under /ops/rider/payment_method, while other payment method calls
     * use the /account/rider prefix.
     */
    @POST("/ops/rider/payment_method/client_token/get")
    Call<GetNoncePaymentTokenResponse> getNoncePaymentToken(@Body GetNoncePaymentTokenReq req);

    /**
     * Toggles are read from an /ops/rider path, while featureToggleState below posts to an
     * /ops/scheduler path with its own request type.
     */
    @POST("/ops/rider/feature_toggles/get")
    Call<FeatureTogglesResponse> featureToggle(@Body FeatureTogglesReq req);

    @POST("/ops/scheduler/featuretoggle/state/change")
    Call<FeatureToggleStateResponse> featureToggleState(@Body FeatureToggleStateReq req);

    @POST("/ops/rider/ride/feedbackparams")
    Call<FeedbackParamsResponse> getFeedbackParams(@Body FeedbackParamsReq req);

    @POST("/ops/rider/ride/feedback")
    Call<AddRideFeedbackResponse> addRideFeedback(@Body AddRideFeedbackReq req);

    @POST("/account/rider/enjoy_ride/strings")
    Call<GetEnjoyTheRideScreenStringsResponse> getEnjoyTheRideScreenStrings(@Body WhosAskingReq req);

    /**
     * This path has no leading slash and starts with mops. Retrofit resolves it against the base
     * URL's path, not the host root.
     */
    @POST("mops/rider/rides/details/get")
    Call<GetRideDetailsResponse> getRideDetails(@Body RideDetailsRequestBody req);

    @POST("/account/rider/logout")
    Call<LogoutResponse> logOut(@Body WhosAskingReq req);

    @POST("/ops/rider/maskedphone")
    Call<MaskedPhoneResponse> getMaskedPhone(@Body WhosAskingReq req);

    @POST("/ops/rider/ride/request_driver_call")
    Call<DriverCallResponse> driverCall(@Body WhosAskingReq req);

    @POST("/ops/rider/polygon/whitelist")
    Call<ManualSelectionWhitelistsResponse> getManualSelectionWhitelists(@Body ManualSelectionWhitelistsReq req);

    /**
     * Adding and editing a card both return AddEditCreditCardResponse, so changes to that class
     * affect both calls.
     */
    @POST("/account/rider/credit_card/add")
    Call<AddEditCreditCardResponse> addCreditCard(@Body AddCreditCardReq req);

    @POST("/account/rider/credit_card/edit")
    Call<AddEditCreditCardResponse> editCreditCard(@Body EditCreditCardReq req);

    /**
     * Removal reuses DefaultCreditCardReq and DefaultCreditCardResponse. Edits to those classes
     * therefore also change what this call sends and parses.
     */
    @POST("/account/rider/credit_card/remove")
    Call<DefaultCreditCardResponse> removeCreditCard(@Body DefaultCreditCardReq req);


    // The full target address is passed in at call time
    @FormUrlEncoded
    @POST(value = "")
    Call<String> requestCreditGuardPayment(@Url String url, @Field("sessionId") String sessionId, @Field("int_in") String intIn);

    /**
     * Creates a payment session from a PaymentClientDataReq. The form-encoded call above it sends
     * sessionId as a plain field rather than through a converter body.
     */
    @POST("/account/rider/payment_method/create_session")
    Call<PaymentSessionResponse> createPaymentSession(@Body PaymentClientDataReq req);

    // Boarding API's
    @POST("/rider/trip/ride/board")
    Call<BoardRideResponse> boardRide(@Body RideQrCodeReq req);

    ////////////////////////////////////// Persona APIs ////////////////////////////////////////////


    @POST("/account/rider/persona/add")
    Call<AddPersonaResponse> addPersonaRequest(@Body AddPersonaReq req);

    /**
     * Each persona call has its own request and response pair. Unlike the card calls, changing one
     * of these types affects only its own endpoint.
     */
    @POST("/account/rider/persona/update")
    Call<UpdatePersonaResponse> updatePersonaRequest(@Body UpdatePersonaReq req);

    /**
     * Choosing a persona posts to its own path and returns ChoosePersonaResponse.
     */
    @POST("/account/rider/persona/choose")
    Call<ChoosePersonaResponse> choosePersonaRequest(@Body ChoosePersonaReq req);

    /**
     * Email validation for a persona is a separate POST with its own request type, not part of add
     * or update.
     */
    @POST("/account/rider/persona/validate_email")
    Call<ValidateEmailForPersonaResponse> validateEmailForPersonaRequest(@Body ValidateEmailForPersonaReq req);

    /**
     * Deletion uses DeletePersonaReq and posts to the persona delete path.
     */
    @POST("/account/rider/persona/delete")
    Call<DeletePersonaResponse> deletePersonaRequest(@Body DeletePersonaReq req);

}
