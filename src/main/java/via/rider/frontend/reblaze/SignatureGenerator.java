/*
 * Signs a request in three steps: the client timestamp is taken from the request body, a secret is
 * derived from it plus a seed and the device id, and the concatenation of secret, device id and
 * timestamp is digested and hex-encoded.
 */
package via.rider.frontend.reblaze;

import android.content.Context;

import androidx.annotation.RestrictTo;

import java.io.IOException;

import okhttp3.Interceptor;

import via.rider.util.ClientUtil;

public class SignatureGenerator {
    public static String generate(final Context context, final Interceptor.Chain chain) throws IOException {
        // The timestamp is read first because both the secret and the signed string depend on it.
        final double timestamp = RequestTimestampExtractor.extractTimestampFromRequest(chain.request());
        final String deviceId = ClientUtil.getDeviceId(context);
        final String secret = SecretGenerator.generateSecret(timestamp,
                ClientUtil.getSecretSeed(context),
                deviceId);
        return generate(secret, deviceId, timestamp);
    }

    static String generate(String secret,
                           String deviceID,
                           double timestamp) {
        // The timestamp is truncated to a long, so 12.9 contributes "12" and fractions never
        // change the digest.
        String s = secret
                + deviceID
                + Double.valueOf(timestamp).longValue();
        return DigestUtil.hexString(DigestUtil.encode(s));
    }

    /**
     * Uses the timestamp text as given, so it matches the double overload only for whole-number
     * text such as "12".
     */
    @RestrictTo(RestrictTo.Scope.TESTS)
    static String generate(String secret,
                           String deviceID,
                           String timestamp) {
        String s = secret
                + deviceID
                + timestamp;
        return DigestUtil.hexString(DigestUtil.encode(s));
    }
}
