/*
 * Wraps an optional Radar SDK instance. The constructor creates it only when the feature flag is
 * on and the implementing class can be loaded and instantiated, and sendToRadar forwards messages
 * to it. Any failure leaves the field null, so later sends do nothing instead of throwing.
 */
package via.rider.sdk.bridges;

import android.content.Context;

import com.pelvevan.rider.sdk.radar.RadarLogger;

import org.json.JSONObject;

import java.lang.reflect.Constructor;

import via.rider.infra.logging.ViaLogger;
import via.rider.managers.AppManagers;
import via.rider.util.RadarMetadataUtils;

import warwick.uni.R;

public class RadarSdkBridge {
    private static final ViaLogger logger = ViaLogger.getLogger(RadarSdkBridge.class);
    private com.pelvevan.rider.sdk.radar.RadarSdk radarSdk;

    public RadarSdkBridge(Context context) {
        if (!AppManagers.featureFlags.isRadarEnabled()) {
            logger.debug("Radar SDK Disabled");
            return;
        }
        Object[] args = new Object[] {
                context.getString(R.string.radar_pk),
                RadarMetadataUtils.getMetadata(),
                new via.rider.sdk.RadarLoggerAdapter(logger),
                context
        };

        // The Radar SDK is loaded reflectively because it is not part of every build
        try {
            Class<?> clazz = Class.forName("com.pelvevan.rider.sdk.radar.ViaRadarSdk");
            // The parameter types must match the constructor signature exactly and follow the
            // order of the args array built above; a mismatch throws NoSuchMethodException, which
            // the generic handler below catches.
            Constructor<?> constructor = clazz.getConstructor(String.class, JSONObject.class, RadarLogger.class, Context.class);
            radarSdk = (com.pelvevan.rider.sdk.radar.RadarSdk) constructor.newInstance(args);
            logger.debug("Radar SDK initialized");
        }
        catch (ClassNotFoundException cnfe) {
            logger.debug("Radar SDK Not included in this build");
        }
        catch (Exception e) {
            logger.warning("Could not initialize Radar SDK", e);
        }
    }

    public void sendToRadar(String message) {
        // The field is null whenever the flag was off or construction failed, so the message is
        // silently dropped.
        if (radarSdk == null) {
            return;
        }
        radarSdk.send(message);
    }

}
