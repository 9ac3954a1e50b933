/*
 * Collects the settings for the network stack and starts it as an infrastructure module. The
 * Builder gathers the base URL, API interface classes, per-interface base URLs, timeout, logging
 * config, interceptors, response middleware, authenticator and a Jackson SimpleModule. The private
 * constructor copies these settings, and start(Context) passes them to APIManager.init. The
 * middleware is the only setting kept in a static field, so BaseRequest reaches it through
 * getResponseMiddleWare with no module reference. Building a second module replaces the middleware
 * for every request.
 */
package via.rider.infra.frontend;

import android.content.Context;

import com.fasterxml.jackson.databind.module.SimpleModule;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import okhttp3.Authenticator;
import okhttp3.Interceptor;

import via.rider.infra.ViaInfraModule;

public class NetworkModule extends ViaInfraModule {
    private final List<Class> mApiInterface;
    private final LoggingInterceptorConfig mLoggingInterceptorConfig;
    private final long mDefaultTimeoutInMillis;
    private final Interceptor[] mInterceptors;
    private final Map<Class, String> mApiInterfaceBaseUrls;
    private final String mBaseUrl;
    private final Authenticator mAuthenticator;
    private final SimpleModule mSimpleModule;

    /**
     * Static and shared by all instances; it stays null until a Builder's build() runs.
     */
    private static NetworkResponseMiddleware sNetworkResponseMiddleware;

    /**
     * BaseRequest calls this with no null check on its failure and error paths, so a module with a
     * middleware must be built before any request fails.
     */
    public static NetworkResponseMiddleware getResponseMiddleWare() {
        return sNetworkResponseMiddleware;
    }

    /**
     * Settings left unset on the Builder reach APIManager.init as null, or as 0 for the timeout.
     */
    @Override
    protected void start(Context context) {
        // This block responsible for initializing the network stack based on provided parameters.
        APIManager.init(mBaseUrl, mApiInterface, mApiInterfaceBaseUrls, mDefaultTimeoutInMillis, mLoggingInterceptorConfig, mInterceptors, mSimpleModule, mAuthenticator);
    }

    private NetworkModule(Builder builder) {
        mBaseUrl = Builder.getBaseUrl(builder);
        mApiInterface = Builder.getApiInterface(builder);
        mApiInterfaceBaseUrls = Builder.getApiInterfaceBaseUrls(builder);
        mDefaultTimeoutInMillis = Builder.getDefaultTimeoutInMillis(builder);
        mLoggingInterceptorConfig = Builder.getLoggingInterceptorConfig(builder);
        mInterceptors = Builder.getInterceptors(builder);
        // Written during construction, not in start, so calling build() replaces the global
        // middleware even if the new module is never started.
        sNetworkResponseMiddleware = Builder.getNetworkResponseMiddleware(builder);
        mSimpleModule = Builder.getSimpleModule(builder);
        mAuthenticator = Builder.getAuthenticator(builder);
    }

    public static final class Builder {
        private String mBaseUrl;
        private List<Class> mApiInterface;
        private long mDefaultTimeoutInMillis;
        /**
         * Defaults to a config with no lists, whose getters return empty lists.
         */
        private LoggingInterceptorConfig mLoggingInterceptorConfig = new LoggingInterceptorConfig(null, null);
        /**
         * Defaults to an empty array, so APIManager.init never receives null for interceptors
         * unless withInterceptor(null) is called.
         */
        private Interceptor[] mInterceptors = new Interceptor[]{};
        private NetworkResponseMiddleware mNetworkResponseMiddleware;
        private Map<Class, String> mApiInterfaceBaseUrls;
        private Authenticator mAuthenticator;
        private SimpleModule mSimpleModule;


        public Builder(String baseUrl, Class... apiInterface) {
            mBaseUrl = baseUrl;
            // Arrays.asList wraps the varargs array, so the list has a fixed size: add or remove
            // on it throws.
            mApiInterface = Arrays.asList(apiInterface);
        }

        public NetworkModule build() {
            return new NetworkModule(this);
        }

        /**
         * Left at 0 unless this is called.
         */
        public Builder withDefaultTimeoutInMillis(long timeout) {
            mDefaultTimeoutInMillis = timeout;
            return this;
        }

        public Builder withLoggingInterceptorConfig(LoggingInterceptorConfig loggingInterceptorConfig) {
            mLoggingInterceptorConfig = loggingInterceptorConfig;
            return this;
        }

        public Builder withInterceptor(Interceptor... interceptors) {
            // Replaces any earlier array rather than appending to it, so when it is called twice
            // only the last interceptors are kept.
            mInterceptors = interceptors;
            return this;
        }

        public Builder withNetworkResponseMiddleware(NetworkResponseMiddleware networkResponseMiddleware) {
            mNetworkResponseMiddleware = networkResponseMiddleware;
            return this;
        }

        /**
         * Left null unless this is called.
         */
        public Builder withCustomBaseUrls(Map<Class, String> apiInterfaceBaseUrls) {
            mApiInterfaceBaseUrls = apiInterfaceBaseUrls;
            return this;
        }

        public Builder withAuthenticator(Authenticator authenticator) {
            mAuthenticator = authenticator;
            return this;
        }

        public Builder withSimpleModule(SimpleModule simpleModule) {
            mSimpleModule = simpleModule;
            return this;
        }

        /**
         * Static package accessors through which the private NetworkModule constructor reads the
         * Builder's fields.
         */
        static String getBaseUrl(Builder builder) {
            return builder.mBaseUrl;
        }

        static List getApiInterface(Builder builder) {
            return builder.mApiInterface;
        }

        static long getDefaultTimeoutInMillis(Builder builder) {
            return builder.mDefaultTimeoutInMillis;
        }

        static LoggingInterceptorConfig getLoggingInterceptorConfig(Builder builder) {
            return builder.mLoggingInterceptorConfig;
        }

        static Interceptor[] getInterceptors(Builder builder) {
            return builder.mInterceptors;
        }

        static NetworkResponseMiddleware getNetworkResponseMiddleware(Builder builder) {
            return builder.mNetworkResponseMiddleware;
        }

        static Map getApiInterfaceBaseUrls(Builder builder) {
            return builder.mApiInterfaceBaseUrls;
        }

        static Authenticator getAuthenticator(Builder builder) {
            return builder.mAuthenticator;
        }

        static SimpleModule getSimpleModule(Builder builder) {
            return builder.mSimpleModule;
        }
    }
}
