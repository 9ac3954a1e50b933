/*
 * Builds the networking stack for Hilt. The ObjectMapper and OkHttpClient feed provideRetrofit,
 * and every API provider calls create on that one Retrofit. All bindings are @Singleton, so the
 * client, mapper, Retrofit and each API proxy exist once per application. Requests pass through
 * the interceptors in the order they are added, and responses come back through them in reverse.
 * The JWT authenticator handles authentication challenges, and response bodies are read by the
 * scalars converter or Jackson.
 */
package via.rider

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.SerializationFeature
import com.fasterxml.jackson.databind.module.SimpleModule
import com.fasterxml.jackson.module.kotlin.KotlinModule
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.sentry.HttpStatusCodeRange
import io.sentry.Sentry
import io.sentry.okhttp.SentryOkHttpEventListener
import io.sentry.okhttp.SentryOkHttpInterceptor
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import via.rider.features.authentication.jwt.data.network.JwtAuthInterceptor
import via.rider.features.authentication.jwt.data.network.JwtAuthenticator
import via.rider.features.edit_ride_in_wfr.network.EditRideApi
import via.rider.features.flexity_reader.data.network.FlexityReaderApi
import via.rider.features.heartbeat.network.HeartBeatApi
import via.rider.features.history.networking.RideHistoryApi
import via.rider.features.passengers_and_luggage.network.PassengersAndLuggageApi
import via.rider.features.upcomingrides.data.network.UpcomingRidesApi
import via.rider.features.user_engagement.push_notifications.network.FcmTokenApi
import via.rider.frontend.deserializer.PaymentMethodTypeDeserializer
import via.rider.frontend.deserializer.RideSupplierDeserializer
import via.rider.frontend.entity.payment.PaymentMethodType
import via.rider.frontend.entity.ride.RideSupplier
import via.rider.frontend.entity.rider.ConstraintType
import via.rider.frontend.entity.rider.ConstraintTypeDeserializer
import via.rider.frontend.interceptors.HeadersInterceptor
import via.rider.frontend.interceptors.LegacySuccessInterceptor
import via.rider.frontend.interceptors.LoggingInterceptor
import via.rider.frontend.interceptors.NewErrorInterceptor
import via.rider.frontend.interceptors.RiderLoggingInterceptorConfig
import via.rider.frontend.interceptors.SecurityHeadersInterceptor
import via.rider.frontend.interceptors.WhoAmIPostInterceptor
import via.rider.frontend.interceptors.mock.MockScenarioInterceptor
import via.rider.infra.InfraConsts
import via.rider.infra.frontend.LoggingInterceptorConfig
import via.rider.infra.frontend.OkHttpEventListener
import via.rider.infra.frontend.interceptors.CurlLoggerInterceptor
import via.rider.managers.SettingsManager

/**
 * Module provides Network setup and configuration
 */
@Module
@InstallIn(SingletonComponent::class)
class NetworkModule2 {

    /**
     * Retrofit.create builds a proxy that turns the interface's annotated methods into calls on
     * the shared client.
     */
    @Singleton
    @Provides
    fun provideHeartBeatApi(retrofit: Retrofit): HeartBeatApi = retrofit.create(HeartBeatApi::class.java)

    @Singleton
    @Provides
    fun provideEditRideApi(retrofit: Retrofit): EditRideApi = retrofit.create(EditRideApi::class.java)

    @Singleton
    @Provides
    fun provideFlexityReaderApi(retrofit: Retrofit): FlexityReaderApi =
        retrofit.create(FlexityReaderApi::class.java)

    @Provides
    @Singleton
    fun provideObjectMapper(): ObjectMapper {
        // These custom deserializers replace Jackson's default handling for these three types
        // only. All other types still use the features set below.
        val module =
            SimpleModule()
                .addDeserializer(
                    ConstraintType::class.java,
                    ConstraintTypeDeserializer(),
                ).addDeserializer(
                    // PaymentMethodType deserializer.
                    PaymentMethodType::class.java,
                    PaymentMethodTypeDeserializer(),
                ).addDeserializer(
                    // RideSupplier deserializer
                    RideSupplier::class.java,
                    RideSupplierDeserializer(),
                )

        // Enums are read and written in different forms. Input is matched against each constant's
        // toString, and unknown values become null instead of failing. Output writes the ordinal
        // index, so reordering enum constants changes the serialized JSON. A lone value where a
        // list is expected becomes a one-element list, and unknown JSON properties are ignored.
        // KotlinModule lets Jackson build Kotlin classes through their constructors.
        return ObjectMapper()
            // make Jackson read Enum classes by toString, not name
            .enable(DeserializationFeature.READ_ENUMS_USING_TO_STRING)
            .enable(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY)
            .enable(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_AS_NULL)
            .disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
            .enable(SerializationFeature.WRITE_ENUMS_USING_INDEX)
            .registerModule(module)
            .registerModule(KotlinModule.Builder().build())
    }

    /**
     * Interceptors see requests in the order they are added and responses in reverse. So
     * legacySuccessInterceptor and newErrorInterceptor are the last to handle each response, after
     * Sentry's interceptor and everything added after it.
     */
    @Provides
    @Singleton
    fun provideOkHttpClient(
        headersInterceptor: HeadersInterceptor,
        whoAmIPostInterceptor: WhoAmIPostInterceptor,
        requestBodyParamsInterceptor: LoggingInterceptor,
        jwtInterceptor: JwtAuthInterceptor,
        securityHeadersInterceptor: SecurityHeadersInterceptor,
        newErrorInterceptor: NewErrorInterceptor,
        legacySuccessInterceptor: LegacySuccessInterceptor,
        mocksInterceptor: Interceptor,
        mockServerRequestInterceptor: MockScenarioInterceptor,
        jwtAuthenticator: JwtAuthenticator,
    ): OkHttpClient {
        val builder =
            OkHttpClient
                .Builder()
                .addInterceptor(legacySuccessInterceptor)
                .addInterceptor(newErrorInterceptor)
                .addInterceptor(
                    SentryOkHttpInterceptor(
                        Sentry.getCurrentHub(),
                        null,
                        false,
                        emptyList<HttpStatusCodeRange>(),
                        emptyList(),
                    ),
                ).addInterceptor(headersInterceptor)
                .addInterceptor(whoAmIPostInterceptor)
                .addInterceptor(requestBodyParamsInterceptor)
                .addInterceptor(jwtInterceptor)
                .addInterceptor(securityHeadersInterceptor)
                .addInterceptor(mockServerRequestInterceptor)
                .apply {
                    // The curl logger takes its hidden values and unbeautified URLs from
                    // RiderLoggingInterceptorConfig. It sits just before the mocks interceptor, so
                    // it logs each request after every earlier interceptor has changed it.
                    val config: LoggingInterceptorConfig = RiderLoggingInterceptorConfig()
                    addInterceptor(CurlLoggerInterceptor(config.valuesToHide, config.urlToNotBeautify))
                }.addInterceptor(mocksInterceptor) // must be last

        // SentryOkHttpEventListener wraps the app's OkHttpEventListener, so both receive each
        // call's lifecycle events.
        builder.eventListener(SentryOkHttpEventListener(OkHttpEventListener()))
        // OkHttp asks the authenticator for a new request when a response is 401, then retries
        // with the request it returns.
        builder.authenticator(jwtAuthenticator)
        // Connect, read and write all share InfraConsts.DEFAULT_TIMEOUT_IN_MILLIS. That value is
        // an Int, so it is widened to Long for the builder.
        builder.connectTimeout(InfraConsts.DEFAULT_TIMEOUT_IN_MILLIS.toLong(), TimeUnit.MILLISECONDS)
        builder.readTimeout(InfraConsts.DEFAULT_TIMEOUT_IN_MILLIS.toLong(), TimeUnit.MILLISECONDS)
        builder.writeTimeout(InfraConsts.DEFAULT_TIMEOUT_IN_MILLIS.toLong(), TimeUnit.MILLISECONDS)
        return builder.build()
    }

    @Singleton
    @Provides
    fun providePassengersAndLuggageApi(retrofit: Retrofit): PassengersAndLuggageApi =
        retrofit.create(PassengersAndLuggageApi::class.java)

    @Singleton
    @Provides
    fun provideUpcomingRidesApi(retrofit: Retrofit): UpcomingRidesApi =
        retrofit.create(UpcomingRidesApi::class.java)

    @Singleton
    @Provides
    fun provideFcmTokenApi(retrofit: Retrofit): FcmTokenApi =
        retrofit.create(FcmTokenApi::class.java)

    @Singleton
    @Provides
    fun provideRetrofit(
        okHttpClient: OkHttpClient,
        objectMapper: ObjectMapper,
        settingsManager: SettingsManager,
    ): Retrofit {
        settingsManager.getServer()

        // Converters are tried in order. The scalars factory claims String and primitive bodies
        // first, and every other type goes to Jackson with the configured ObjectMapper. The base
        // URL is fixed at whatever settingsManager.getBaseUrl() returns when this singleton is
        // built.
        return Retrofit
            .Builder()
            .client(okHttpClient)
            .baseUrl(settingsManager.getBaseUrl())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(JacksonConverterFactory.create(objectMapper))
            .callbackExecutor(Executors.newCachedThreadPool())
            .build()
    }

    @Singleton
    @Provides
    fun provideRideHistoryApi(retrofit: Retrofit): RideHistoryApi =
        retrofit.create(RideHistoryApi::class.java)
}
