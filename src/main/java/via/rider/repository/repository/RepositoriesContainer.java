/*
 * Keeps one lazily created instance that hands out repository and manager objects across the app.
 * init(context) must run first: until then, every getter backed by a field returns null. init
 * creates or looks up each field-backed object and also captures the context's Resources. The
 * account, favorites, feature toggle and rider configuration getters do not read fields; they ask
 * their providers on every call, so they do not depend on init.
 */
package via.rider.repository.repository;

import android.content.Context;
import android.content.res.Resources;

import via.rider.account.AccountCredentialsRepository;
import via.rider.features.authentication.domain.RiderIdResolverProvider;
import via.rider.features.city.CachedCityStore;
import via.rider.features.city.CityManagerProvider;
import via.rider.features.splash.usecase.entry_points.FeatureTogglesEntryPoint;
import via.rider.managers.ConcessionPlusOneResponseManager;
import via.rider.managers.SettingsManager;
import via.rider.repository.AddressHistoryRepository;
import via.rider.repository.AppsFlyerEventsRepository;
import via.rider.repository.EmailVerificationRepository;
import via.rider.repository.FavoritesAddressRepository;
import via.rider.repository.GetLineInfoResponseRepository;
import via.rider.repository.IsInLogoutFlowRepository;
import via.rider.repository.LastFeedbackRepository;
import via.rider.repository.LocalFeatureToggleRepository;
import via.rider.repository.LocalRiderConfigurationRepository;
import via.rider.repository.LocalRiderConfigurationRepositoryEntrypoint;
import via.rider.repository.MenuBadgeRepository;
import via.rider.repository.MultilegPolylineRepository;
import via.rider.repository.PreschedulingTimeslotsRepository;
import via.rider.repository.ProposalsRepository;
import via.rider.repository.RecentExpenseCodeRepository;
import via.rider.repository.RideCounterRepository;
import via.rider.repository.RideDetailsRepository;
import via.rider.repository.RideRepository;
import via.rider.repository.RideScheduleRepository;
import via.rider.repository.ShareConfigurationRepository;
import via.rider.repository.TravelReasonRepository;
import via.rider.repository.UserHelpInfoRepository;
import via.rider.repository.ZoomTrackingRepository;
import via.rider.util.ClientUtil;
import via.rider.RiderRepositoryEntryPoint;

@Deprecated
public class RepositoriesContainer {

    /**
     * Captured from the context passed to init; it stays null before init and is replaced on each
     * later init.
     */
    private Resources mResources;
    private RideRepository mRideRepository;
    private RideDetailsRepository mRideDetailsRepository;
    private RideCounterRepository mRideCounterRepository;
    private MultilegPolylineRepository mMultilegPolylineRepository;
    private CachedCityStore mCityRepository;
    private ClientUtil mClientUtil;
    private ZoomTrackingRepository mZoomTrackingRepository;
    private ShareConfigurationRepository mShareConfigurationRepository;
    private TravelReasonRepository mTravelReasonRepository;
    private RecentExpenseCodeRepository mRecentExpenseCodeRepository;
    private IsInLogoutFlowRepository mIsInLogoutFlowRepository;
    private LastFeedbackRepository mLastFeedbackRepository;
    private EmailVerificationRepository mEmailVerificationRepository;
    private AppsFlyerEventsRepository mAppsFlyerEventsRepository;
    private UserHelpInfoRepository mUserHelpInfoRepository;
    private AddressHistoryRepository mAddressHistoryRepository;
    private ProposalsRepository mProposalsRepository;
    private RideScheduleRepository mRideScheduleRepository;
    private PreschedulingTimeslotsRepository mPreschedulingTimeslotsRepository;
    private ConcessionPlusOneResponseManager mConcessionPlusOneResponseManager;
    private SettingsManager mSettingsManager;
    private MenuBadgeRepository mMenuBadgeRepository;
    private GetLineInfoResponseRepository mGetLineInfoResponseRepository;

    /**
     * Created on the first getInstance call and reused afterwards; the null check is a plain
     * unsynchronized read and write.
     */
    private static RepositoriesContainer mInstance;

    private RepositoriesContainer() {
    }

    /**
     * The private constructor leaves all fields null, so the first caller receives an empty
     * container until someone calls init.
     */
    public static RepositoriesContainer getInstance() {
        if (mInstance == null) {
            mInstance = new RepositoriesContainer();
        }

        return mInstance;
    }

    /**
     * Looks the repository up again on each call and casts it, so a different implementation from
     * the entry point would raise a ClassCastException here.
     */
    public AccountCredentialsRepository getAccountRepository() {
        return (AccountCredentialsRepository) RiderRepositoryEntryPoint.fromApplication().getAccountRepository();
    }

    public CachedCityStore getCityRepository() {
        return mCityRepository;
    }

    public ClientUtil getClientUtil() {
        return mClientUtil;
    }

    public ZoomTrackingRepository getZoomTrackingRepository() {
        return mZoomTrackingRepository;
    }

    public ShareConfigurationRepository getShareConfigurationRepository() {
        return mShareConfigurationRepository;
    }

    public TravelReasonRepository getTravelReasonRepository() {
        return mTravelReasonRepository;
    }

    public RecentExpenseCodeRepository getRecentExpenseCodeRepository() {
        return mRecentExpenseCodeRepository;
    }

    public AddressHistoryRepository getAddressHistoryRepository() {
        return mAddressHistoryRepository;
    }

    /**
     * Returns the IsInLogoutFlowRepository instance assigned in init under this method name.
     */
    public IsInLogoutFlowRepository getMainActionsRepository() {
        return mIsInLogoutFlowRepository;
    }

    public LastFeedbackRepository getLastFeedbackRepository() {
        return mLastFeedbackRepository;
    }

    public EmailVerificationRepository getEmailVerificationRepository() {
        return mEmailVerificationRepository;
    }

    public AppsFlyerEventsRepository getAppsFlyerEventsRepository() {
        return mAppsFlyerEventsRepository;
    }

    public UserHelpInfoRepository getUserHelpInfoRepository() {
        return mUserHelpInfoRepository;
    }

    public RideRepository getRideRepository() {
        return mRideRepository;
    }

    public RideDetailsRepository getRideDetailsRepository() {
        return mRideDetailsRepository;
    }

    public RideCounterRepository getRideCounterRepository() {
        return mRideCounterRepository;
    }

    /**
     * Returns the MultilegPolylineRepository created in init under this method name.
     */
    public MultilegPolylineRepository getMultilegProposalResponseRepository() {
        return mMultilegPolylineRepository;
    }

    public ProposalsRepository getProposalsRepository() {
        return mProposalsRepository;
    }

    public RideScheduleRepository getRideScheduleRepository() {
        return mRideScheduleRepository;
    }

    public PreschedulingTimeslotsRepository getPreschedulingTimeslotsRepository() {
        return mPreschedulingTimeslotsRepository;
    }

    public ConcessionPlusOneResponseManager getConcessionPlusOneResponseManager() {
        return mConcessionPlusOneResponseManager;
    }

    /**
     * Resolves the instance through FavoritesAddressRepository.getInstance with the current
     * rider-id resolver on every call instead of caching it in a field.
     */
    public FavoritesAddressRepository getFavoritesAddressRepository(){
        return FavoritesAddressRepository.getInstance(RiderIdResolverProvider.get());
    }

    /**
     * Delegates to the feature-toggle entry point on every call; nothing is stored in this
     * container.
     */
    public LocalFeatureToggleRepository getFeatureToggleRepository() {
        return FeatureTogglesEntryPoint.get().getLocalFeatureToggleRepository();
    }

    /**
     * Delegates to the rider configuration entry point on every call, so the result does not
     * depend on init.
     */
    public LocalRiderConfigurationRepository getRiderConfigurationRepository() {
        return LocalRiderConfigurationRepositoryEntrypoint.get();
    }

    public SettingsManager getSettingsManager() {
        return mSettingsManager;
    }

    /**
     * Repositories built with new are replaced by fresh objects each time init runs. References
     * that callers obtained earlier keep pointing at the old ones, while those taken from
     * getInstance factories come from their own classes.
     */
    public void init(final Context context) {
        // Casts the provider's result, so a city manager that is not a CachedCityStore raises a
        // ClassCastException and leaves the remaining fields unset.
        mCityRepository = (CachedCityStore) CityManagerProvider.get();
        mClientUtil = new ClientUtil(context);
        mZoomTrackingRepository = new ZoomTrackingRepository(context);
        mTravelReasonRepository = TravelReasonRepository.getInstance(context);
        mShareConfigurationRepository = new ShareConfigurationRepository(context);
        mRideRepository = new RideRepository(context);
        mRideDetailsRepository = new RideDetailsRepository(context);
        mRideCounterRepository = new RideCounterRepository(context);
        mRecentExpenseCodeRepository = new RecentExpenseCodeRepository(context);
        mIsInLogoutFlowRepository = IsInLogoutFlowRepository.getInstance(context);
        mLastFeedbackRepository = new LastFeedbackRepository(context);
        mEmailVerificationRepository = new EmailVerificationRepository(context);
        mAppsFlyerEventsRepository = new AppsFlyerEventsRepository(context);
        mUserHelpInfoRepository = new UserHelpInfoRepository(context);
        mAddressHistoryRepository = new AddressHistoryRepository(context);
        mProposalsRepository = new ProposalsRepository(context);
        mRideScheduleRepository = RideScheduleRepository.getInstance();
        mPreschedulingTimeslotsRepository = PreschedulingTimeslotsRepository.getInstance();
        mConcessionPlusOneResponseManager = ConcessionPlusOneResponseManager.getInstance(context);
        mSettingsManager = SettingsManager.getInstance(context);
        // Kept from this context, so getResources reflects the context given to the most recent
        // init.
        mResources = context.getResources();
        mMenuBadgeRepository = MenuBadgeRepository.getInstance(context);
        mGetLineInfoResponseRepository = new GetLineInfoResponseRepository(context);
        mMultilegPolylineRepository = new MultilegPolylineRepository(context);
    }

    /**
     * Returns null until init has run at least once.
     */
    public Resources getResources() {
        return mResources;
    }

    public MenuBadgeRepository getMenuBadgeRepository() {
        return mMenuBadgeRepository;
    }

    public GetLineInfoResponseRepository getGetLineInfoResponseRepository() {
        return mGetLineInfoResponseRepository;
    }
}
