// Stand-in for the rider app's backend: what earlier requests stored (riders and their sessions).
package backend;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class BackendStore {

    /** A rider account as the stand-in keeps it. */
    public static final class Rider {
        public final long id;
        public final String email;
        final String password;

        Rider(long id, String email, String password) {
            this.id = id;
            this.email = email;
            this.password = password;
        }
    }

    private final AtomicLong mNextRiderId = new AtomicLong(1);
    final Map<String, Rider> ridersByEmail = new ConcurrentHashMap<>();
    /** Auth token to rider id, one per logged-in session. */
    final Map<String, Long> sessions = new ConcurrentHashMap<>();

    Rider addRider(String email, String password) {
        Rider rider = new Rider(mNextRiderId.getAndIncrement(), email, password);
        ridersByEmail.put(email, rider);
        return rider;
    }
}
