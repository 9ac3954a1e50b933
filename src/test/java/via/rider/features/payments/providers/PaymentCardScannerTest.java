/*
 * Checks that card scanning reports a null PendingIntent when recognition is unavailable. It also
 * checks that parsing a null result gives a failure with a fixed message. A bare Application and a
 * plain Activity stand in for the app.
 */
package via.rider.features.payments.providers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PaymentCardScannerTest {

    @Test
    public void scanCardReportsNoIntentWhenRecognitionIsUnavailable() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PaymentCardScanner scanner = new PaymentCardScanner();
        List<PendingIntent> detected = new ArrayList<>();

        // The Kotlin function type needs a return value from Java, hence Unit.INSTANCE.
        scanner.scanCard(scanner.createPaymentsClient(activity), intent -> {
            detected.add(intent);
            return Unit.INSTANCE;
        });
        // Idling the main looper runs the queued callbacks, so the listener has been called before
        // the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one call, carrying null.
        assertEquals(1, detected.size());
        assertNull(detected.get(0));
        assertEquals("No data received",
                ((PaymentCardScanner.CardScanResult.Failed) scanner.parseScanResult(null)).getError());
    }
}
