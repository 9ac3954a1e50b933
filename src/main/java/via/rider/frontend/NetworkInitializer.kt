/*
 * Configures and starts the shared networking layer from the application and its auth
 * collaborators. It registers custom JSON deserializers and builds an interceptor list around the
 * caller's interceptors. It passes these, with the base URL, timeout, response middleware, logging
 * config and authenticator, into a NetworkModule builder. The built module then goes to
 * ViaInfra.start.
 */
package via.rider.frontend

import android.app.Application
import com.fasterxml.jackson.databind.module.SimpleModule
import okhttp3.Authenticator
import okhttp3.Interceptor
import via.rider.features.authentication.jwt.domain.JwtSessionChecker
import via.rider.features.user_engagement.push_notifications.network.FcmTokenApi
import via.rider.frontend.deserializer.PaymentMethodTypeDeserializer
import via.rider.frontend.deserializer.RideSupplierDeserializer
import via.rider.frontend.entity.payment.PaymentMethodType
import via.rider.frontend.entity.ride.RideSupplier
import via.rider.frontend.entity.rider.ConstraintType
import via.rider.frontend.entity.rider.ConstraintTypeDeserializer
import via.rider.frontend.interceptors.LegacyErrorInterceptor
import via.rider.frontend.interceptors.RiderLoggingInterceptorConfig
import via.rider.frontend.interceptors.mock.MockInterceptor
import via.rider.frontend.response.NetworkErrorMiddleware
import via.rider.infra.InfraConsts
import via.rider.infra.ViaInfra
import via.rider.infra.frontend.NetworkModule
import via.rider.managers.SettingsManager
import via.rider.repository.AuthErrorRepository

object NetworkInitializer {
    @JvmStatic
    fun initNetwork(
        application: Application,
        interceptors: List<Interceptor>,
        authenticator: Authenticator,
        isUserJwtAuthenticatedUseCase: JwtSessionChecker,
        authErrorRepository: AuthErrorRepository
    ) {
        // Groups the custom Jackson deserializers for three entity types; RideSupplier, for one,
        // arrives as a numeric code. This module has no effect until withSimpleModule below
        // attaches it to the builder.
        val simpleModule = SimpleModule()
        simpleModule.addDeserializer(ConstraintType::class.java, ConstraintTypeDeserializer())
        simpleModule.addDeserializer(PaymentMethodType::class.java, PaymentMethodTypeDeserializer())
        simpleModule.addDeserializer(RideSupplier::class.java, RideSupplierDeserializer())

        // The legacy error interceptor is placed first in the list, ahead of every caller-supplied
        // interceptor, and receives the JWT session checker and auth error repository it needs.
        val networkInterceptors = mutableListOf<Interceptor>(
            LegacyErrorInterceptor(isUserJwtAuthenticatedUseCase, authErrorRepository)
        )

        // Caller interceptors keep their given order; an empty list leaves only the legacy and
        // mock entries.
        networkInterceptors.addAll(interceptors)

        // The mock interceptor is appended last, after all caller interceptors, so the list always
        // holds at least two entries.
        networkInterceptors.add(
            MockInterceptor(application)
        )

        // The base URL is read from SettingsManager once, at the moment initNetwork runs; the six
        // interface classes are the Retrofit APIs this module is built for.
        val networkModuleBuilder = NetworkModule.Builder(
            SettingsManager.getInstance(application).baseUrl,
            ViaApi::class.java,
            ViaSecureApi::class.java,
            ViaAlgoApi::class.java,
            GoogleApi::class.java,
            ViaGeocodeApi::class.java,
            FcmTokenApi::class.java
        )
        // The shared constant is converted with toLong because the builder takes the timeout as a
        // Long.
        networkModuleBuilder.withDefaultTimeoutInMillis(InfraConsts.DEFAULT_TIMEOUT_IN_MILLIS.toLong())
        // The middleware is built with the application's base context rather than the Application
        // object itself.
        networkModuleBuilder.withNetworkResponseMiddleware(
            NetworkErrorMiddleware(
                application.baseContext
            )
        )

        // The spread operator passes the assembled list as varargs, keeping the legacy-first,
        // mock-last order.
        networkModuleBuilder.withInterceptor(*networkInterceptors.toTypedArray())
        networkModuleBuilder.withLoggingInterceptorConfig(RiderLoggingInterceptorConfig())
        networkModuleBuilder.withSimpleModule(simpleModule)
        networkModuleBuilder.withAuthenticator(authenticator)

        // Every with* call must come before build; the finished module is then handed to
        // ViaInfra.start together with the application.
        val networkModule = networkModuleBuilder.build()
        ViaInfra.start(application, networkModule)

    }
}
