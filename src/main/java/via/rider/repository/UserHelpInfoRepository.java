package via.rider.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

import via.rider.model.SerializableUserHelpInfo;

/**
 * UserHelpInfoRepository is a repository for {@link SerializableUserHelpInfo} entities.
 * <p>
 * This is used for saving and getting the user's rider id, whether they've been shown
 * the waive surcharge threshold screen and the last ride id.
 */

public class UserHelpInfoRepository extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 2;
    private static final String DATABASE_NAME = "UserHelpInfoManager";
    private static final String TABLE_USER_HELP_INFO = "UserHelpInfo";
    private static final String KEY_RIDER_ID = "rider_id";
    private static final String KEY_IS_WAIVE_SURCHARGE_SHOWN = "is_waive_surcharge_shown";
    private static final String KEY_LAST_RIDE_ID = "last_ride_id";

    /**
     * The UNIQUE constraint on rider_id lets add() with CONFLICT_REPLACE overwrite a rider's
     * existing row instead of adding a duplicate.
     */
    private static final String CREATE_USER_HELP_INFO_TABLE_QUERY =
            "CREATE TABLE " + TABLE_USER_HELP_INFO + "("
                    + KEY_RIDER_ID + " TEXT, "
                    + KEY_IS_WAIVE_SURCHARGE_SHOWN + " INTEGER, "
                    + KEY_LAST_RIDE_ID + " LONG, "
                    + " UNIQUE (" + KEY_RIDER_ID + "))";

    public UserHelpInfoRepository(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_USER_HELP_INFO_TABLE_QUERY);
    }

    /**
     * Any version change drops the table and recreates it empty. All stored help info is lost on
     * upgrade.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_USER_HELP_INFO);
        onCreate(db);
    }

    /**
     * Adds {@link SerializableUserHelpInfo} object to the database.
     *
     * @param userHelpInfo - The {@link SerializableUserHelpInfo} object to add to the database.
     */
    public void add(SerializableUserHelpInfo userHelpInfo) {
        // The flag is stored as 1 or 0. A second add for the same rider replaces the whole row,
        // including last_ride_id.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_RIDER_ID, userHelpInfo.getUserId());
        values.put(KEY_IS_WAIVE_SURCHARGE_SHOWN, userHelpInfo.isWaiveSurchargeThresholdShown() ? 1 : 0);
        values.put(KEY_LAST_RIDE_ID, userHelpInfo.getLastRideId());

        db.insertWithOnConflict(TABLE_USER_HELP_INFO, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Updates {@link SerializableUserHelpInfo}s values for the relevant userId
     *
     * @param userId   - The userId associated with the userHelpInfo in the database to update.
     * @param userHelpInfo - The {@link SerializableUserHelpInfo} object whose values should be updated.
     */
    public void updateUserHelpInfo(String userId, SerializableUserHelpInfo userHelpInfo) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_IS_WAIVE_SURCHARGE_SHOWN, userHelpInfo.isWaiveSurchargeThresholdShown());
        values.put(KEY_LAST_RIDE_ID, userHelpInfo.getLastRideId());

        // Only the flag and last ride id change. The rider id inside userHelpInfo is ignored. If
        // no row matches userId, nothing is written, because update never inserts.
        db.update(TABLE_USER_HELP_INFO, values,
                KEY_RIDER_ID + " = ?",
                new String[]{userId});
    }

    /**
     * Gets the {@link SerializableUserHelpInfo} object for the corresponding userId if one exists.
     *
     * @param userId - The userId to get the {@link SerializableUserHelpInfo} object for.
     */
    @Nullable
    public SerializableUserHelpInfo getUserHelpInfoById(String userId) {
        // Returns null when no row matches. The UNIQUE rider_id means at most one row is read.
        SerializableUserHelpInfo userHelpInfo = null;

        SQLiteDatabase db = this.getWritableDatabase();
        String selectQuery = ("SELECT * FROM "
                + TABLE_USER_HELP_INFO + " WHERE "
                + KEY_RIDER_ID + " = ?");

        final Cursor cursor = db.rawQuery(selectQuery, new String[]{userId});
        cursor.moveToFirst();
        if (!cursor.isAfterLast()) {
            String riderId = cursor.getString(cursor.getColumnIndex(KEY_RIDER_ID));
            // Any positive stored value reads as true.
            boolean isWaiveSurchargeThresholdShown = cursor.getInt(cursor.getColumnIndex(KEY_IS_WAIVE_SURCHARGE_SHOWN)) > 0;
            long lastRideId = cursor.getLong(cursor.getColumnIndex(KEY_LAST_RIDE_ID));
            userHelpInfo = new SerializableUserHelpInfo(riderId);
            userHelpInfo.setWaiveSurchargeThresholdShown(isWaiveSurchargeThresholdShown);
            userHelpInfo.setLastRideId(lastRideId);
        }
        cursor.close();
        return userHelpInfo;
    }
}
