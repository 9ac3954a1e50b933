package via.rider.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.Nullable;

import via.rider.infra.logging.ViaLogger;

/**
 * The rides the rider already sent feedback for, so the rating screen is not offered for them
 * again (also after a restart). Values always go in as query parameters.
 */
public class RideFeedbackSQLRepository extends BaseSQLiteRepository {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "RideFeedbackManager";
    private static final String TABLE_FEEDBACK = "SentFeedback";
    private static final String KEY_RIDE_ID = "ride_id";
    private static final String KEY_SENT_AT = "sent_at";

    private static final ViaLogger logger = ViaLogger.getLogger(RideFeedbackSQLRepository.class);

    private static final String CREATE_FEEDBACK_TABLE_QUERY =
            "CREATE TABLE " + TABLE_FEEDBACK + "("
                    + KEY_RIDE_ID + " INTEGER, "
                    + KEY_SENT_AT + " INTEGER, "
                    + " UNIQUE (" + KEY_RIDE_ID + "))";

    public RideFeedbackSQLRepository(Context context) {
        super(context, DATABASE_NAME, DATABASE_VERSION);
    }

    @Override
    public String getCreateTableQuery() {
        return CREATE_FEEDBACK_TABLE_QUERY;
    }

    @Override
    public String getTableName() {
        return TABLE_FEEDBACK;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        logger.debug("Upgrading database from version " + oldVersion + " to " + newVersion);
    }

    /**
     * Records that feedback for the ride was sent. A null ride id is ignored.
     */
    public void setFeedbackSent(@Nullable Long rideId) {
        if (rideId == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(KEY_RIDE_ID, rideId);
        values.put(KEY_SENT_AT, System.currentTimeMillis());
        insertWithOnConflict(TABLE_FEEDBACK, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * True when feedback for the ride was recorded as sent; false for a null ride id.
     */
    public boolean isFeedbackSent(@Nullable Long rideId) {
        if (rideId == null) {
            return false;
        }
        MatrixCursor cursor = rawQuery("SELECT " + KEY_RIDE_ID + " FROM " + TABLE_FEEDBACK + " WHERE " + KEY_RIDE_ID + " = ?",
                new String[]{String.valueOf(rideId)});
        try {
            return cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
    }
}
