package via.rider.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import via.rider.infra.logging.ViaLogger;
import via.rider.model.SerializableUserPhoto;

/**
 * UserPhotoRepository is a repository for {@link SerializableUserPhoto} entities.
 * <p>
 * This is used for saving and getting the user's rider id and photo path.
 */

public class UserPhotoRepository extends BaseSQLiteRepository {

    private static final int DATABASE_VERSION = 2;
    private static final String DATABASE_NAME = "UserPhotoManager";
    private static final String TABLE_PHOTOS = "Photos";
    private static final String KEY_RIDER_ID = "rider_id";
    private static final String KEY_PHOTO_PATH = "path";
    private static final String TEMP_DATABASE_POSTFIX = "_temp";

    private static ViaLogger logger = ViaLogger.getLogger(UserPhotoRepository.class);

    /**
     * The UNIQUE constraint on rider_id lets add() with CONFLICT_REPLACE replace a rider's stored
     * photo path instead of adding a second row.
     */
    private static final String CREATE_USER_PHOTO_TABLE_QUERY =
            "CREATE TABLE " + TABLE_PHOTOS + "("
                    + KEY_RIDER_ID + " TEXT, "
                    + KEY_PHOTO_PATH + " TEXT, "
                    + " UNIQUE (" + KEY_RIDER_ID + "))";

    public UserPhotoRepository(Context context) {
        super(context, DATABASE_NAME, DATABASE_VERSION);
    }

    @Override
    public String getCreateTableQuery() {
        return CREATE_USER_PHOTO_TABLE_QUERY;
    }

    @Override
    public String getTableName() {
        return TABLE_PHOTOS;
    }

    /**
     * Only upgrades from version 1 do any work. The table is rebuilt by rename, create, copy, then
     * drop. Existing rows survive while rider_id takes the new TEXT column. The temp table must be
     * dropped last, after the copy has succeeded.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < 2) {
            logger.debug("Upgrading database from version " + oldVersion + " to " + newVersion);

            // Rename the old table
            db.execSQL("ALTER TABLE " + getTableName() + " RENAME TO " + getTableName() + TEMP_DATABASE_POSTFIX);

            // Create the new version of the table
            db.execSQL(getCreateTableQuery());

            // Insert the table data to the new table
            db.execSQL("INSERT INTO " + getTableName() + " (" + getInsertColumns(oldVersion) + ")  SELECT "
                    + getSelectExpressionsForMigration(oldVersion) + " FROM " + getTableName() + TEMP_DATABASE_POSTFIX);

            // Remove the old table
            db.execSQL("DROP TABLE " + getTableName() + TEMP_DATABASE_POSTFIX);
        }
    }

    /**
     * For data older than version 2, rider_id is cast to TEXT so that string lookups such as
     * getUserPhotoById still match. Example: a stored integer 42 becomes '42'.
     */
    private String getSelectExpressionsForMigration(int oldVersion) {
        if (oldVersion < 2) {
            return "CAST(" + KEY_RIDER_ID + " AS TEXT), " + KEY_PHOTO_PATH;
        }

        return KEY_RIDER_ID + ", "
                + KEY_PHOTO_PATH;
    }

    /**
     * This column list must stay in the same order as the expressions from
     * getSelectExpressionsForMigration.
     */
    private String getInsertColumns(int oldVersion) {
        return KEY_RIDER_ID + ", "
                + KEY_PHOTO_PATH;
    }

    /**
     * Adds {@link SerializableUserPhoto} object to the database.
     *
     * @param userPhoto - The {@link SerializableUserPhoto} object to add to the database.
     */
    public void add(SerializableUserPhoto userPhoto) {

        // Adding a photo for a rider who already has one replaces the stored path.
        ContentValues values = new ContentValues();
        values.put(KEY_RIDER_ID, userPhoto.getUserId());
        values.put(KEY_PHOTO_PATH, userPhoto.getPath());

        insertWithOnConflict(TABLE_PHOTOS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Deletes userPhoto for the given userId.
     *
     * @param userId - The userId to delete the userPhoto for.
     */
    public void deletePhoto(String userId) {
        // userId is passed as a bound argument. If no row matches, the delete has no effect.
        execSQL("DELETE FROM "
                        + TABLE_PHOTOS + " WHERE "
                        + KEY_RIDER_ID + " = ?",
                new String[]{userId});
    }

    /**
     * Returns all {@link SerializableUserPhoto}s in the database.
     */
    public ArrayList<SerializableUserPhoto> getAllUserPhoto() {
        ArrayList<SerializableUserPhoto> userPhotoList = new ArrayList<>();
        String selectQuery = "SELECT " +
                " * FROM " + TABLE_PHOTOS;

        // Both a null cursor and an empty table give an empty list.
        MatrixCursor cursor = rawQuery(selectQuery, null);

        if (cursor != null && cursor.moveToFirst()) {
            do {
                String riderId = cursor.getString(cursor.getColumnIndex(KEY_RIDER_ID));
                String userPhotoPath = cursor.getString(cursor.getColumnIndex(KEY_PHOTO_PATH));
                userPhotoList.add(new SerializableUserPhoto(riderId, userPhotoPath));
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return userPhotoList;
    }

    /**
     * Gets the {@link SerializableUserPhoto} object for the corresponding userId if one exists.
     *
     * @param userId - The userId to get the {@link SerializableUserPhoto} object for.
     */

    public SerializableUserPhoto getUserPhotoById(String userId) {
        SerializableUserPhoto userPhoto = null;
        try {
            // A null userId returns null without running a query. Any exception during the lookup
            // is logged and also gives null.
            if (userId != null) {
                String selectQuery = "SELECT * FROM "
                        + TABLE_PHOTOS + " WHERE "
                        + KEY_RIDER_ID + " = ?";

                final MatrixCursor cursor = rawQuery(selectQuery, new String[]{userId});

                if (cursor != null) {
                    cursor.moveToFirst();
                    if (!cursor.isAfterLast()) {
                        String userPhotoPath = cursor.getString(cursor.getColumnIndex(KEY_PHOTO_PATH));
                        userPhoto = new SerializableUserPhoto(userId, userPhotoPath);
                    }
                    cursor.close();
                }
            }

        } catch (Exception ex) {
            logger.warning("Error getting user photo", ex);
        }
        return userPhoto;
    }
}
