package via.rider.features.authentication.jwt.domain;

/**
 * The two time claims of a JWT, in epoch milliseconds: when it was issued ({@code iat}) and when it
 * expires ({@code exp}). RefreshWindowCalculator uses only their difference, the token's lifetime.
 */
public final class TokenExpiryInfo {
    private final long mIssuedAt;
    private final long mExpiresAt;

    public TokenExpiryInfo(long issuedAt, long expiresAt) {
        mIssuedAt = issuedAt;
        mExpiresAt = expiresAt;
    }

    public long issuedAt() {
        return mIssuedAt;
    }

    public long expiresAt() {
        return mExpiresAt;
    }

    @Override
    public String toString() {
        return "TokenExpiryInfo{issuedAt=" + mIssuedAt + ", expiresAt=" + mExpiresAt + "}";
    }
}
