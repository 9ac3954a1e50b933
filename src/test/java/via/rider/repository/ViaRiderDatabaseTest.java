/*
 * Tests the Room ViaRiderDatabase: one test stores and reads an address through the DAO, the other
 * writes a version 1 schema with raw SQLite and opens it through ViaRiderDatabaseManager, checking
 * the row survives and the newer dataSource field comes back null.
 */
package via.rider.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.Room;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import via.rider.repository.entities.AddressEntity;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ViaRiderDatabaseTest {

    @Test
    public void addressHistoryIsStoredAndReadBack() {
        // allowMainThreadQueries lets the DAO calls run on the test thread, which Room rejects by
        // default.
        ViaRiderDatabase db = Room.databaseBuilder(RuntimeEnvironment.getApplication(),
                ViaRiderDatabase.class, "via_rider_db").allowMainThreadQueries().build();
        AddressEntity address = new AddressEntity();
        address.setName("10 Downing Street");
        address.setLatitude(51.5034);
        address.setLongitude(-0.1276);
        address.setAddressType(1);

        db.getAddressDao().insertAll(Collections.singletonList(address));
        // Clearing pickups after the insert still leaves the row, so an address of type 1 is
        // outside what deleteAllPickupList removes.
        db.getAddressDao().deleteAllPickupList();

        List<AddressEntity> history = db.getAddressDao().getAll();
        assertEquals(1, history.size());
        assertEquals("10 Downing Street", history.get(0).getName());
        // A delta of 0 demands the exact double back.
        assertEquals(-0.1276, history.get(0).getLongitude(), 0);
        db.close();
    }

    @Test
    public void aVersionOneDatabaseMigratesToTheCurrentSchemaKeepingItsAddresses() {
        Context context = RuntimeEnvironment.getApplication();
        context.getDatabasePath("via_rider_db").getParentFile().mkdirs();
        SQLiteDatabase v1 = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("via_rider_db"), null);
        // The version 1 schema has no dataSource column, so the current schema's column has to be
        // added when the file is opened.
        v1.execSQL("CREATE TABLE `AddressEntity` (`latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `name` TEXT NOT NULL, `placeId` TEXT, `addressType` INTEGER NOT NULL, PRIMARY KEY(`name`))");
        v1.execSQL("INSERT INTO AddressEntity VALUES (?, ?, ?, ?, ?)", new Object[]{51.5034, -0.1276, "10 Downing Street", "place-1", 1});
        v1.setVersion(1);
        v1.close();

        // Opening through the manager upgrades the version 1 file; the surviving row and placeId
        // show the data was carried over, not rebuilt empty.
        List<AddressEntity> history = ViaRiderDatabaseManager.getInstance(context).getDatabase().getAddressDao().getAll();

        assertEquals(1, history.size());
        assertEquals("place-1", history.get(0).getPlaceId());
        assertNull(history.get(0).getDataSource());
    }
}
