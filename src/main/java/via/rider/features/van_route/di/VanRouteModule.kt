/*
 * Builds the VanRouteRepository as a VanRouteRepositoryImpl from the supplied dependencies.
 */
package via.rider.features.van_route.di

import android.content.Context
import via.analytics.tracker.base.AnalyticsFacade
import via.rider.account.AccountCredentialsRepository
import via.rider.features.authentication.jwt.domain.JwtSessionChecker
import via.rider.features.city.CityManager
import via.rider.features.van_route.VanRouteRepository
import via.rider.features.van_route.VanRouteRepositoryImpl
import via.rider.util.ClientUtil

class VanRouteModule {
    /**
     * The constructor takes the JWT session checker before cityManager and clientUtil, so its
     * argument order differs from this method's parameter list and must match
     * VanRouteRepositoryImpl.
     */
    fun provideVanRouteRepository(
        context: Context,
        accountRepository: AccountCredentialsRepository,
        cityManager: CityManager,
        clientUtil: ClientUtil,
        isUserJwtAuthenticatedUseCase: JwtSessionChecker,
        analyticsTracker: AnalyticsFacade
    ): VanRouteRepository = VanRouteRepositoryImpl(
        context,
        accountRepository,
        isUserJwtAuthenticatedUseCase,
        cityManager,
        clientUtil,
        analyticsTracker
    )
}
