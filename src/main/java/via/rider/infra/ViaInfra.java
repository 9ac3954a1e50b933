package via.rider.infra;

import android.app.Application;
import android.content.Context;

/**
 * Entry point of the infrastructure: keeps the application context and starts the modules given
 * to it, in order.
 */
public final class ViaInfra {

    private static Context sContext;

    private ViaInfra() {
    }

    public static void start(Application application, ViaInfraModule... modules) {
        sContext = application.getApplicationContext();
        for (ViaInfraModule module : modules) {
            module.start(sContext);
        }
    }

    public static Context getContext() {
        return sContext;
    }
}
