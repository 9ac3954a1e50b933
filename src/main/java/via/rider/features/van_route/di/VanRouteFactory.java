/*
 * Supplies a VanRouteRepository by passing the context, account repository, city manager, client
 * util, JWT session checker and analytics facade to VanRouteModule.provideVanRouteRepository.
 */
package via.rider.features.van_route.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import via.analytics.tracker.base.AnalyticsFacade;
import via.rider.account.AccountCredentialsRepository;
import via.rider.features.authentication.jwt.domain.JwtSessionChecker;
import via.rider.features.city.CityManager;
import via.rider.features.van_route.VanRouteRepository;
import via.rider.util.ClientUtil;

public final class VanRouteFactory {
  public static VanRouteRepository get(VanRouteModule vanRouteModule, Context context,
      AccountCredentialsRepository accountRepository, CityManager cityManager,
      ClientUtil clientUtil, JwtSessionChecker jwtSessionChecker,
      AnalyticsFacade analyticsFacade) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException instead of
    // returning it.
    return Preconditions.checkNotNullFromProvides(vanRouteModule.provideVanRouteRepository(context, accountRepository, cityManager, clientUtil, jwtSessionChecker, analyticsFacade));
  }
}
