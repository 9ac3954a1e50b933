package via.rider.repository;

import static org.junit.Assert.assertEquals;

import android.app.Application;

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
        ViaRiderDatabase db = Room.databaseBuilder(RuntimeEnvironment.getApplication(),
                ViaRiderDatabase.class, "via_rider_db").allowMainThreadQueries().build();
        AddressEntity address = new AddressEntity();
        address.setName("10 Downing Street");
        address.setLatitude(51.5034);
        address.setLongitude(-0.1276);
        address.setAddressType(1);

        db.getAddressDao().insertAll(Collections.singletonList(address));
        db.getAddressDao().deleteAllPickupList();

        List<AddressEntity> history = db.getAddressDao().getAll();
        assertEquals(1, history.size());
        assertEquals("10 Downing Street", history.get(0).getName());
        assertEquals(-0.1276, history.get(0).getLongitude(), 0);
        db.close();
    }
}
