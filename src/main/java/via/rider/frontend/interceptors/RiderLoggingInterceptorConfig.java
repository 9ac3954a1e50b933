package via.rider.frontend.interceptors;

import java.util.Arrays;
import java.util.Collections;

import via.rider.infra.frontend.LoggingInterceptorConfig;

/**
 * What the rider app keeps out of its request logs: credentials in headers and bodies.
 */
public class RiderLoggingInterceptorConfig extends LoggingInterceptorConfig {

    public RiderLoggingInterceptorConfig() {
        super(Arrays.asList("Authorization", "password", "token", "auth_token", "refresh_token", "access_token"),
                Collections.emptyList());
    }
}
