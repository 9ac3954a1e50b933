/*
 * Supplies an AccountDataManager for dependency injection. It passes the context, city manager,
 * client utility and heartbeat repository to AccountModule.createAccountManager, and
 * checkNotNullFromProvides fails if the module returns null.
 */
package via.rider.account;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import via.rider.features.city.CityManager;
import via.rider.features.heartbeat.HeartBeatInfoRepository;
import via.rider.account.data_manager.AccountDataManager;
import via.rider.util.ClientUtil;

public final class AccountDataManagerFactory {
    public static AccountDataManager provideAccountDataManager(AccountModule accountModule, Context context, CityManager cityManager, ClientUtil clientUtil, HeartBeatInfoRepository heartBeatInfoRepository) {
        return Preconditions.checkNotNullFromProvides(accountModule.createAccountManager(context, cityManager, clientUtil, heartBeatInfoRepository));
    }
}
