package via.rider.infra;

import android.content.Context;

/**
 * A part of the infrastructure that ViaInfra starts with the application context.
 */
public abstract class ViaInfraModule {
    protected abstract void start(Context context);
}
