package via.rider.infra.frontend;

import via.rider.infra.InfraConsts;

/**
 * How often and after what wait BaseRequest sends a failed request again. The initial delay is in
 * seconds; every further retry waits retryMultiplier times the previous wait (1, 2, 4, 8, 16 for an
 * initial delay of 1 and a multiplier of 2). The first send counts as try 1.
 */
public class RetryPolicy {

    private final int mMaxRetries;
    private final long mInitialDelay;
    private final int mRetryMultiplier;
    private int mTryCount;

    private RetryPolicy(Builder builder) {
        mMaxRetries = builder.mMaxRetries;
        mInitialDelay = builder.mInitialDelay;
        mRetryMultiplier = builder.mRetryMultiplier;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public void increaseTry() {
        mTryCount++;
    }

    public int getTryCount() {
        return mTryCount;
    }

    /**
     * A retry is left while the tries made so far (the first send included) do not exceed the
     * retries allowed.
     */
    public boolean shouldRetry() {
        return mTryCount <= mMaxRetries;
    }

    /**
     * The wait before the next try, in milliseconds.
     */
    public long getDelay() {
        long delay = mInitialDelay * InfraConsts.MILLIS_IN_SECOND;
        for (int i = 1; i < mTryCount; i++) {
            delay *= mRetryMultiplier;
        }
        return delay;
    }

    public static final class Builder {
        private int mMaxRetries;
        private long mInitialDelay;
        private int mRetryMultiplier = 1;

        public Builder withMaxRetries(int maxRetries) {
            mMaxRetries = maxRetries;
            return this;
        }

        public Builder withInitialDelay(long initialDelaySeconds) {
            mInitialDelay = initialDelaySeconds;
            return this;
        }

        public Builder withRetryMultiplier(int retryMultiplier) {
            mRetryMultiplier = retryMultiplier;
            return this;
        }

        public RetryPolicy build() {
            return new RetryPolicy(this);
        }
    }
}
