/*
 * Checks TimeFormatter's formatting and day comparisons at one fixed instant, with the default
 * locale and zone pinned to US and UTC so results do not depend on the machine; tearDown restores
 * both.
 */
package via.rider.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class TimeFormatterTest {

    // 2024-03-05 09:05:00 UTC, a Tuesday.
    private static final long MOMENT_MS = 1709629500000L;

    private Locale savedLocale;
    private TimeZone savedZone;

    @Before
    public void setUp() {
        // Saved so tearDown can restore the JVM-wide defaults for later tests.
        savedLocale = Locale.getDefault();
        savedZone = TimeZone.getDefault();
        Locale.setDefault(Locale.US);
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @After
    public void tearDown() {
        Locale.setDefault(savedLocale);
        TimeZone.setDefault(savedZone);
    }

    @Test
    public void formatsTimesDatesAndDaysInTheGivenZone() {
        assertEquals("9:05 AM", TimeFormatter.formatTime(MOMENT_MS, "UTC"));
        // Jerusalem is UTC+2 in early March, so 09:05 UTC becomes 11:05.
        assertEquals("11:05 AM", TimeFormatter.formatTime(MOMENT_MS, "Asia/Jerusalem"));
        // This overload takes seconds, hence the division by 1000; it gives 9:05 in the default
        // zone, UTC here.
        assertEquals("9:05 AM", TimeFormatter.formatTime(MOMENT_MS / 1000L));
        assertEquals("Tue Mar", TimeFormatter.formatDate(new Date(MOMENT_MS), "UTC", "EEE MMM"));
        // A null zone still yields the day name, in the default zone.
        assertEquals("Tuesday", TimeFormatter.formatDayOfWeek(new Date(MOMENT_MS), null));
        assertEquals("Tue, Mar 5, 9:05 AM", TimeFormatter.dateFormat().format(new Date(MOMENT_MS)));
    }

    @Test
    public void comparesDaysAndMonths() {
        Date moment = new Date(MOMENT_MS);
        // 24 hours later is 6 March, same month but another day; one minute later stays on 5
        // March.
        Date nextDay = new Date(MOMENT_MS + 24L * 60 * 60 * 1000);
        assertTrue(TimeFormatter.isSameMonth(moment, nextDay));
        assertFalse(TimeFormatter.isSameDay(moment, nextDay));
        assertTrue(TimeFormatter.isSameDay(moment, new Date(MOMENT_MS + 60_000L)));
    }
}
