package via.rider.frontend.reblaze;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-256 digests for the request signature, and their lower-case hex form.
 */
public final class DigestUtil {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private DigestUtil() {
    }

    /** The SHA-256 digest of the text's UTF-8 bytes. */
    public static byte[] encode(String text) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException("SHA-256 not available", e);
        }
    }

    /** Lower-case hex, two characters a byte. */
    public static String hexString(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            out[2 * i] = HEX[(bytes[i] >> 4) & 0x0f];
            out[2 * i + 1] = HEX[bytes[i] & 0x0f];
        }
        return new String(out);
    }
}
