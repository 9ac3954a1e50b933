/*
 * Writes a version 1 UserPhotoManager database by hand, with rider_id as INTEGER, then opens it
 * through UserPhotoRepository so its upgrade runs, and checks the photo is found by the text id
 * "42".
 */
package via.rider.repository;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserPhotoRepositoryTest {

    @Test
    public void upgradeFromVersionOneKeepsPhotosUnderTextRiderIds() {
        Context context = RuntimeEnvironment.getApplication();
        // openOrCreateDatabase does not create missing folders, so the database directory is made
        // first.
        context.getDatabasePath("UserPhotoManager").getParentFile().mkdirs();
        SQLiteDatabase v1 = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("UserPhotoManager"), null);
        v1.execSQL("CREATE TABLE Photos(rider_id INTEGER, path TEXT)");
        v1.execSQL("INSERT INTO Photos VALUES (?, ?)", new Object[]{42, "/photos/42.jpg"});
        // Marking the file as version 1 is what makes the repository treat it as old and upgrade
        // it.
        v1.setVersion(1);
        v1.close();

        UserPhotoRepository repository = new UserPhotoRepository(context);

        assertEquals("/photos/42.jpg", repository.getUserPhotoById("42").getPath());
    }
}
