/*
 * Builds Retrofit service proxies for a set of API interfaces on one shared OkHttpClient and
 * exposes them through a static singleton. init must run before getInstance, getNewInstance or
 * changeBaseUrl; it stores its configuration in static fields so that later rebuilds reuse it.
 * There are two modes: one base URL for all interfaces, or a per-interface base URL map, tracked
 * by hasCustomBaseUrls. The client's event listener records call state by URL, which
 * getLastStateForCall reads back.
 */
package via.rider.infra.frontend;

import androidx.annotation.Nullable;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.module.SimpleModule;

import io.sentry.Sentry;
import io.sentry.okhttp.SentryOkHttpEventListener;
import io.sentry.okhttp.SentryOkHttpInterceptor;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Authenticator;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import via.rider.infra.frontend.interceptors.CurlLoggerInterceptor;
import via.rider.infra.logging.ViaLogger;

public class APIManager {

    private static final ViaLogger LOGGER = ViaLogger.getLogger(APIManager.class);

    /**
     * Configuration captured by init through initRetrofitParams and reused by getNewInstance,
     * changeBaseUrl and initHttpClient(long).
     */
    private static List<Class> mClientApiClasses;
    private static Interceptor[] mInterceptors;
    private static SimpleModule mSimpleModule;
    private static Authenticator mAuthenticator;
    private static long mDefaultTimeoutInMillis;
    private static LoggingInterceptorConfig mLoggingInterceptorConfig;
    private static String sBaseUrl;
    /**
     * Only the map-taking init sets this. When it is true, getNewInstance refuses to run, and
     * changeBaseUrl(String) rewires each class instead of calling init again.
     */
    private static boolean hasCustomBaseUrls = false;

    /**
     * Null until init runs, so getInstance returns null before that.
     */
    private static APIManager sApiManager;

    /**
     * Maps each API interface class to its Retrofit proxy.
     */
    private final Map<Class, Object> mClientApis;
    /**
     * Built lazily on the first getRetrofit call, then reused by every later Retrofit for this
     * manager. Once it is set, the timeout, interceptor and authenticator arguments passed to
     * getRetrofit are ignored.
     */
    private OkHttpClient mOkHttpClient;

    private final OkHttpEventListener mEventListener = new OkHttpEventListener();

    /**
     * Getter to Singleton instance
     *
     * @return APIManager instance
     */
    public static APIManager getInstance() {
        return sApiManager;
    }

    public static synchronized APIManager getNewInstance() {
        LOGGER.debug("APIManager - getNewInstance()");
        if (hasCustomBaseUrls) throw new IllegalStateException("getNewInstance not implemented for multiple base urls");
        // A new instance gets a new OkHttpClient and event listener, so earlier call states are no
        // longer visible. It is built from the static configuration, so init must have run first.
        sApiManager = new APIManager(sBaseUrl, mClientApiClasses, mDefaultTimeoutInMillis, mLoggingInterceptorConfig, mInterceptors, mSimpleModule, mAuthenticator);
        return sApiManager;
    }

    private static ObjectMapper getObjectMapper() {
        LOGGER.debug("prepare object mapper");
        // Enums are read through toString and written as their index. A single JSON value is
        // accepted where an array is expected. An unknown enum value becomes null instead of
        // failing, and unknown properties are ignored.
        ObjectMapper objectMapper = new ObjectMapper()
                .enable(DeserializationFeature.READ_ENUMS_USING_TO_STRING)
                .enable(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY)
                .enable(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_AS_NULL)
                .disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
                .enable(SerializationFeature.WRITE_ENUMS_USING_INDEX);

        // getRetrofit assigns mSimpleModule just before calling this, so the mapper uses the
        // module passed to that call.
        if (null != mSimpleModule) {
            objectMapper.registerModule(mSimpleModule);
        }

        return objectMapper;
    }

    /**
     * Private constructor
     */
    private APIManager(String baseUrl, List<Class> classApiClasses, long defaultTimeout,
                       LoggingInterceptorConfig loggingInterceptorConfig, Interceptor[] interceptors,
                       SimpleModule simpleModule, Authenticator authenticator) {
        LOGGER.debug("APIManager() - create");
        // A single Retrofit serves every class in this mode.
        Retrofit mRetrofit = getRetrofit(baseUrl, defaultTimeout, loggingInterceptorConfig, interceptors,
                simpleModule, authenticator);
        mClientApis = new HashMap<>();
        for (Class api : classApiClasses) {
            Object apiInstance = mRetrofit.create(api);
            mClientApis.put(api, apiInstance);
        }
    }

    private APIManager(Map<Class, String> baseUrls, long defaultTimeout,
                       LoggingInterceptorConfig loggingInterceptorConfig, Interceptor[] interceptors,
                       SimpleModule simpleModule, Authenticator authenticator) {
        LOGGER.debug("APIManager() - create with multiple base urls");

        mClientApis = new HashMap<>();
        // Each entry gets its own Retrofit, but all of them share mOkHttpClient, because
        // getRetrofit creates the client only when it is null. Only the map's keys get proxies.
        for (Map.Entry<Class, String> entry : baseUrls.entrySet()) {
            Retrofit mRetrofit = getRetrofit(entry.getValue(), defaultTimeout, loggingInterceptorConfig, interceptors,
                    simpleModule, authenticator);
            Object apiInstance = mRetrofit.create(entry.getKey());
            mClientApis.put(entry.getKey(), apiInstance);
        }
    }

    /**
     * Needs init to have run. The singleton and its OkHttpClient stay the same; only this class's
     * proxy is replaced, using a Retrofit built on the existing client.
     */
    public static void changeBaseUrl(Class aClass, String newBaseUrl) {
        APIManager apiManager = getInstance();
        Object mClientApiInstance = apiManager.getRetrofit(newBaseUrl,
                mDefaultTimeoutInMillis, mLoggingInterceptorConfig, mInterceptors, mSimpleModule,
                mAuthenticator).create(aClass);

        apiManager.mClientApis.put(aClass, mClientApiInstance);
    }

    /**
     * In per-class mode, every registered class gets the same new URL, which drops any differences
     * between them. Otherwise a full init runs, creating a new singleton with a new client.
     */
    public static void changeBaseUrl(String newBaseUrl) {
        if (hasCustomBaseUrls) {
            for (Class key : getInstance().mClientApis.keySet()) {
                changeBaseUrl(key, newBaseUrl);
            }
        } else {
            APIManager.init(newBaseUrl, mClientApiClasses, mDefaultTimeoutInMillis, mLoggingInterceptorConfig,
                    mInterceptors, mSimpleModule, mAuthenticator);
        }
    }

    private Retrofit getRetrofit(String baseUrl, long defaultTimeout, LoggingInterceptorConfig loggingInterceptorConfig,
                                 Interceptor[] interceptors, SimpleModule simpleModule, Authenticator authenticator) {
        LOGGER.debug("prepare retrofit");
        // This side effect must happen before getObjectMapper is called below, which reads the
        // static field.
        mSimpleModule = simpleModule;
        if (mOkHttpClient == null) {
            mOkHttpClient = initHttpClient(defaultTimeout, loggingInterceptorConfig, interceptors, authenticator);
        }

        return new Retrofit.Builder()
                .client(mOkHttpClient)
                .baseUrl(baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(JacksonConverterFactory.create(getObjectMapper()))
                .callbackExecutor(Executors.newCachedThreadPool())
                .build();
    }

    /**
     * Singleton init.
     */
    public static void init(String baseUrl, List<Class> classApiClasses, long defaultTimeout,
                            LoggingInterceptorConfig loggingInterceptorConfig, Interceptor[] interceptors,
                            SimpleModule simpleModule, Authenticator authenticator) {
        // The constructor runs before the statics below are assigned; getNewInstance and
        // changeBaseUrl rely on those statics afterwards.
        sApiManager = new APIManager(baseUrl, classApiClasses, defaultTimeout, loggingInterceptorConfig,
                interceptors, simpleModule, authenticator);

        sBaseUrl = baseUrl;
        mClientApiClasses = classApiClasses;
        initRetrofitParams(defaultTimeout, loggingInterceptorConfig, interceptors, simpleModule, authenticator);
    }

    public static void init(String defaultBaseUrl, List<Class> classApiClasses, Map<Class, String> baseUrls,
                            long defaultTimeout, LoggingInterceptorConfig loggingInterceptorConfig,
                            Interceptor[] interceptors, SimpleModule simpleModule, Authenticator authenticator) {
        // A null or empty map falls back to the single-URL path.
        APIManager.hasCustomBaseUrls = (baseUrls != null && !baseUrls.isEmpty());
        if (APIManager.hasCustomBaseUrls) {
            sApiManager = new APIManager(baseUrls, defaultTimeout, loggingInterceptorConfig,
                    interceptors, simpleModule, authenticator);
            // In this mode sBaseUrl and mClientApiClasses are left unchanged.
            initRetrofitParams(defaultTimeout, loggingInterceptorConfig, interceptors, simpleModule, authenticator);
        } else {
            init(defaultBaseUrl, classApiClasses, defaultTimeout, loggingInterceptorConfig, interceptors, simpleModule, authenticator);
        }
    }

    private static void initRetrofitParams(long defaultTimeout, LoggingInterceptorConfig loggingInterceptorConfig,
                                           Interceptor[] interceptors, SimpleModule simpleModule, Authenticator authenticator) {
        mDefaultTimeoutInMillis = defaultTimeout;
        mLoggingInterceptorConfig = loggingInterceptorConfig;
        mInterceptors = interceptors;
        mSimpleModule = simpleModule;
        mAuthenticator = authenticator;
    }

    /**
     * Get api client class
     *
     * @param apiClientClass Api class to get
     * @return Api
     */
    @SuppressWarnings("unchecked")
    public <ApiCls> ApiCls getApi(Class<ApiCls> apiClientClass) {
        // Returns null for a class that was never registered, so callers must check the result.
        if (mClientApis != null && mClientApis.containsKey(apiClientClass)) {
            return (ApiCls) mClientApis.get(apiClientClass);
        }

        return null;
    }

    /**
     * Helper method to get the last okhttp call state
     *
     * @param call The current retrofit's call
     * @return last call state for the given call
     */
    @Nullable
    public CallState getLastStateForCall(Call call) {
        // State is looked up by the request's URL rather than by the call object.
        return mEventListener.getLastStateForUrl(call.request().url());
    }

    /**
     * Helper method to get the current OkHttpClient instance
     *
     * @return the current OkHttpClient, or null if none was created yet
     */
    @Nullable
    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    /**
     * OkHttp configuration place.
     *
     * @param timeout in millisecond
     * @return configured ok http client
     */
    public OkHttpClient initHttpClient(long timeout) {
        // Uses the static configuration from init. The returned client is not stored in
        // mOkHttpClient.
        return initHttpClient(timeout, mLoggingInterceptorConfig, mInterceptors, mAuthenticator);
    }

    public OkHttpClient initHttpClient(long timeout,
                                       LoggingInterceptorConfig loggingInterceptorConfig,
                                       Interceptor[] interceptors, Authenticator authenticator) {
        LOGGER.debug("prepare HTTP client with timeout = " + timeout);
        try {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();

            // The caller's interceptors are added first, so they run before the curl logger and
            // the Sentry interceptor. loggingInterceptorConfig must be non-null for the next step.
            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }

            builder
                    .addInterceptor(new CurlLoggerInterceptor(
                            loggingInterceptorConfig.getValuesToHide(),
                            loggingInterceptorConfig.getUrlToNotBeautify()))
                    .retryOnConnectionFailure(false)
                    .eventListener(mEventListener)
                    .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                    .readTimeout(timeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(timeout, TimeUnit.MILLISECONDS);
            builder.addInterceptor(new SentryOkHttpInterceptor(Sentry.getCurrentHub(), null, false, Collections.EMPTY_LIST, Collections.EMPTY_LIST));
            // wraps the event listener set above
            builder.eventListener(new SentryOkHttpEventListener(mEventListener));
            builder.authenticator(authenticator);
            return builder.build();
        } catch (Exception e) {
            // Any failure while building the client is rethrown as an unchecked RuntimeException.
            throw new RuntimeException(e);
        }
    }

}
