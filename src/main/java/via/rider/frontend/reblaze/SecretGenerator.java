package via.rider.frontend.reblaze;

/**
 * The per-request secret of the signature: a digest of the app's secret seed, the device id and
 * the request's whole-second timestamp, so a secret is only good for that device and moment.
 */
public final class SecretGenerator {

    private SecretGenerator() {
    }

    public static String generateSecret(double timestamp, String secretSeed, String deviceId) {
        String s = (secretSeed == null ? "" : secretSeed)
                + (deviceId == null ? "" : deviceId)
                + Double.valueOf(timestamp).longValue();
        return DigestUtil.hexString(DigestUtil.encode(s));
    }
}
