/*
 * Builds the HTTP stack used for JWT refresh calls, along with an encrypted credentials preference
 * store. The client from provideOkHttpClient feeds provideRetrofit, whose Retrofit instance feeds
 * provideJwtRefreshApi. OkHttp runs application interceptors in the order they are added, so
 * reordering the builder calls changes which interceptor sees a request first.
 */
package via.rider.features.authentication.jwt.di

import android.content.SharedPreferences
import com.fasterxml.jackson.databind.ObjectMapper
import io.sentry.Sentry
import io.sentry.okhttp.SentryOkHttpEventListener
import io.sentry.okhttp.SentryOkHttpInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import via.rider.common.sharedpreferences.EncryptedPreferencesFactory
import via.rider.features.authentication.jwt.data.network.JwtRefreshApi
import via.rider.features.authentication.jwt.data.network.TokenRefreshInterceptor
import via.rider.frontend.interceptors.RiderLoggingInterceptorConfig
import via.rider.frontend.interceptors.SecurityHeadersInterceptor
import via.rider.frontend.interceptors.LoggingInterceptor
import via.rider.frontend.interceptors.mock.MockScenarioInterceptor
import via.rider.infra.InfraConsts
import via.rider.infra.frontend.LoggingInterceptorConfig
import via.rider.infra.frontend.OkHttpEventListener
import via.rider.infra.frontend.interceptors.CurlLoggerInterceptor
import via.rider.managers.SettingsManager

interface AuthModule {
    companion object Providers {
        /**
         * The store name is a fixed string, so changing it opens a different preference file and
         * leaves values saved under the old name unread.
         */
        fun provideEncryptedPrefs(encryptedSharedPrefsFactory: EncryptedPreferencesFactory): SharedPreferences {
            return encryptedSharedPrefsFactory
                .createEncryptedPreferences("via.rider.storage.CREDENTIALS")
        }

        /**
         * Retrofit builds a proxy for the interface, so every call goes through the client and
         * base URL chosen in provideRetrofit.
         */
        fun provideJwtRefreshApi(retrofit: Retrofit): JwtRefreshApi {
            return retrofit.create(JwtRefreshApi::class.java)
        }

        fun provideOkHttpClient(
            jwtRefreshErrorInterceptor: TokenRefreshInterceptor,
            securityHeadersInterceptor: SecurityHeadersInterceptor,
            requestBodyParamsInterceptor: LoggingInterceptor,
            mockServerRequestInterceptor: MockScenarioInterceptor,
        ): OkHttpClient {
            // Gives the curl logger the values to mask and the URLs to leave unformatted.
            val loggingInterceptorConfig: LoggingInterceptorConfig = RiderLoggingInterceptorConfig()

            // The token refresh interceptor sees each request first and the curl logger sees it
            // last, just before the network. Connect, read and write timeouts all use one
            // millisecond constant, widened to Long.
            return OkHttpClient.Builder()
                .addInterceptor(jwtRefreshErrorInterceptor)
                // Sentry tracing only; failed requests are not captured as Sentry events.
                .addInterceptor(SentryOkHttpInterceptor(Sentry.getCurrentHub(), null, false, emptyList(), emptyList()))
                .addInterceptor(requestBodyParamsInterceptor)
                .addInterceptor(securityHeadersInterceptor)
                .addInterceptor(mockServerRequestInterceptor)
                .addInterceptor(
                    CurlLoggerInterceptor(
                        loggingInterceptorConfig.valuesToHide,
                        loggingInterceptorConfig.urlToNotBeautify
                    )
                )
                .eventListener(SentryOkHttpEventListener(OkHttpEventListener()))
                .connectTimeout(InfraConsts.DEFAULT_TIMEOUT_IN_MILLIS.toLong(), TimeUnit.MILLISECONDS)
                .readTimeout(InfraConsts.DEFAULT_TIMEOUT_IN_MILLIS.toLong(), TimeUnit.MILLISECONDS)
                .writeTimeout(InfraConsts.DEFAULT_TIMEOUT_IN_MILLIS.toLong(), TimeUnit.MILLISECONDS)
                .build()
        }

        fun provideRetrofit(
            okHttpClient: OkHttpClient,
            objectMapper: ObjectMapper,
            settingsManager: SettingsManager
        ): Retrofit {
            // Settings are loaded before getBaseUrl is read, so the base URL comes from the loaded
            // settings. Retrofit rejects a base URL whose path does not end in a slash.
            settingsManager.loadSettings()
            return Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(settingsManager.getBaseUrl())
                .addConverterFactory(JacksonConverterFactory.create(objectMapper))
                .build()
        }
    }
}
