/*
 * Builds the single Room database for the app, upgrades old files step by step through lists of
 * SQL statements, and replaces the file when it cannot be opened for writing. getInstance creates
 * the manager once. The constructor calls initDb, which registers each version step with its
 * statement list, then forces a writable open so that any create, migration or schema check runs
 * at once. If that open throws, the helper is closed, the file is deleted and a fresh database is
 * built. Callers then reach the tables through getDatabase.
 */
package via.rider.repository;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.room.Room;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import via.rider.RiderApplication;
import via.rider.infra.logging.ViaLogger;

/**
 * Manages the creation and migration of the database.
 */
@SuppressWarnings("FieldCanBeLocal")
public class ViaRiderDatabaseManager {

    private static final ViaLogger LOGGER = ViaLogger.getLogger(ViaRiderDatabaseManager.class);

    /**
     * Set in the constructor and replaced only when the file is deleted and rebuilt; getDatabase
     * hands out this same object.
     */
    private ViaRiderDatabase mDatabase;

    /**
     * Passed both to Room and to getDbFile, so the file that gets deleted is the one Room opened.
     */
    private static final String DB_NAME = "via_rider_db";

    /**
     * Opens the database and checks that it is writable.
     *
     * @param context the context to build the db with.
     */
    private ViaRiderDatabaseManager(@NonNull Context context) {
        // Java runs field initializers before a constructor body, so the MIGRATION lists declared
        // further down are already filled when initDb reads them here.
        try {
            LOGGER.debug("Checking DB to see if it's writable");
            mDatabase = initDb(context);
            // Building a Room database does not open it. This call forces the open now, so a
            // failed migration or schema check throws inside this try rather than at a later
            // query.
            mDatabase.getOpenHelper().getWritableDatabase();
        } catch (Exception ex) {
            // The DB couldn't be opened for writing. Attempt to delete it and create a new empty one
            LOGGER.warning("DB is unhealthy, recreating it", ex);
            // Closing the helper releases its open handle before its file is removed.
            mDatabase.getOpenHelper().close();

            // deleteDatabase also removes the journal and WAL side files and returns true if
            // anything was deleted. When it returns false, no rebuild is attempted and mDatabase
            // keeps the object built above.
            boolean isDbFileDeleted = SQLiteDatabase.deleteDatabase(getDbFile(context));
            if (isDbFileDeleted) {
                LOGGER.debug("Successfully delete old DB");
                mDatabase = initDb(context);
                // Reopening at once makes Room create every table at the current version in the
                // empty file. This open is outside any try, so a failure here propagates out of
                // getInstance.
                mDatabase.getOpenHelper().getWritableDatabase();
                LOGGER.debug("DB recreation was successful");
            }
        }
    }

    /**
     * Returns database file
     *
     * @param context the context to build the db with.
     */
    private File getDbFile(@NonNull Context context) {
        return new File(context.getDatabasePath(DB_NAME).getAbsolutePath());
    }

    private static ViaRiderDatabaseManager ourInstance = null;

    public static ViaRiderDatabaseManager getInstance() {
        // Uses the application-wide context from RiderApplication, so callers without a Context
        // still get the shared manager.
        return getInstance(RiderApplication.getInstance());
    }

    /**
     * Builds the Room database with all migrations registered.
     */
    private ViaRiderDatabase initDb(@NonNull Context context) {
        // Each ViaMigration pairs a from and to version with one statement list below, and Room
        // chains them. For example, a file at version 16 runs 16 to 17, then 17 to 18, then 18 to
        // 19. allowMainThreadQueries stops Room from rejecting queries made on the UI thread.
        return Room.databaseBuilder(context, ViaRiderDatabase.class, DB_NAME)
                .addMigrations(
                        new ViaMigration(1, 2, MIGRATION_1_2),
                        new ViaMigration(2, 3, MIGRATION_2_3),
                        new ViaMigration(3, 4, MIGRATION_3_4),
                        new ViaMigration(4, 5, MIGRATION_4_5),
                        new ViaMigration(5, 6, MIGRATION_5_6),
                        new ViaMigration(6, 7, MIGRATION_6_7),
                        new ViaMigration(7, 8, MIGRATION_7_8),
                        new ViaMigration(8, 9, MIGRATION_8_9),
                        new ViaMigration(9, 10, MIGRATION_9_10),
                        new ViaMigration(10, 11, MIGRATION_10_11),
                        new ViaMigration(11, 12, MIGRATION_11_12),
                        new ViaMigration(12, 13, MIGRATION_12_13),
                        new ViaMigration(13, 14, MIGRATION_13_14),
                        new ViaMigration(14, 15, MIGRATION_14_15),
                        new ViaMigration(15, 16, MIGRATION_15_16),
                        new ViaMigration(16, 17, MIGRATION_16_17),
                        new ViaMigration(17, 18, MIGRATION_17_18),
                        new ViaMigration(18, 19, MIGRATION_18_19))
                .allowMainThreadQueries()
                .build();
    }

    public ViaRiderDatabase getDatabase() {
        return mDatabase;
    }

    /**
     * @return the singleton manager instance
     */
    public static ViaRiderDatabaseManager getInstance(@NonNull Context context) {
        // The first call creates the manager and opens the database. Later calls ignore their
        // context argument and return the same object.
        if (ourInstance == null) {
            ourInstance = new ViaRiderDatabaseManager(context);
        }

        return ourInstance;
    }

    /**
     * Removes the three tables added by the 1 to 2 step. IF EXISTS keeps this step from failing
     * when a table is already gone.
     */
    private final List<String>  MIGRATION_18_19 = new ArrayList<String>() {{
        add("DROP TABLE IF EXISTS 'SeasonalConfigEntity'");
        add("DROP TABLE IF EXISTS 'CustomIconEntity'");
        add("DROP TABLE IF EXISTS 'CustomColorEntity'");
    }};

    private final List<String> MIGRATION_17_18 = new ArrayList<String>() {{
        // Adds the nullable dataSource column that the AddressEntity schema check expects. No list
        // here creates AddressEntity, so the table must already exist at version 17.
        add("ALTER TABLE 'AddressEntity' ADD COLUMN 'dataSource' TEXT DEFAULT NULL");
    }};

    private final List<String> MIGRATION_16_17 = new ArrayList<String>() {{
        add("DROP TABLE 'poientity'");
    }};

    private final List<String> MIGRATION_15_16 = new ArrayList<String>() {{
        add("ALTER TABLE 'poientity' ADD COLUMN 'uui' TEXT");
        add("ALTER TABLE 'poientity' ADD COLUMN 'placeType' INTEGER");
    }};

    private final List<String> MIGRATION_14_15 = new ArrayList<String>() {{
        add("ALTER TABLE 'poientity' ADD COLUMN 'accessibilityStatus' TEXT");
        add("ALTER TABLE 'poientity' ADD COLUMN 'accessibilityDescription' TEXT");
        add("ALTER TABLE 'poientity' ADD COLUMN 'accessibilityURL' TEXT");
    }};

    private final List<String> MIGRATION_13_14 = new ArrayList<String>() {{
        add("ALTER TABLE 'poientity' ADD COLUMN 'actionOnPickupTap' TEXT");
    }};

    private final List<String> MIGRATION_12_13 = new ArrayList<String>() {{
        add("ALTER TABLE 'poientity' ADD COLUMN 'isTextOnMap' INTEGER NOT NULL DEFAULT 0");
    }};

    private final List<String> MIGRATION_11_12 = new ArrayList<String>() {{
        add("ALTER TABLE 'poientity' ADD COLUMN 'walkingTimeToWlp' INTEGER NOT NULL DEFAULT 0");
        add("ALTER TABLE 'poientity' ADD COLUMN 'actionOnDropoffTap' TEXT");
    }};

    private final List<String> MIGRATION_10_11 = new ArrayList<String>() {{
        add("ALTER TABLE 'poientity' ADD COLUMN 'linkTitle' TEXT");
        add("ALTER TABLE 'poientity' ADD COLUMN 'linkUrl' TEXT");
    }};

    private final List<String> MIGRATION_9_10 = new ArrayList<String>() {{
        add("ALTER TABLE 'poientity' ADD COLUMN 'mainColor' TEXT");
        add("ALTER TABLE 'poientity' ADD COLUMN 'secondaryColor' TEXT");
    }};

    private final List<String> MIGRATION_8_9 = new ArrayList<String>() {{
        add("ALTER TABLE 'poientity' ADD COLUMN 'detailedIdentifier' TEXT");
    }};

    private final List<String> MIGRATION_7_8 = new ArrayList<String>() {{
        // Rebuilds poientity with the new flag columns by creating a temp table, dropping the old
        // one and renaming the temp. The rename needs the old name to be free, so the drop must
        // come first. No rows are copied, so the rebuilt table starts empty.
        add("CREATE TABLE 'poientitytemp'('poiId' TEXT NOT NULL,'latitude' REAL NOT NULL, 'longitude' REAL NOT NULL,'description' TEXT,'mPoiType' INTEGER,'isManuallySelected' INTEGER NOT NULL DEFAULT 1, 'shortDescription' TEXT, 'title' TEXT, 'isFavorite' INTEGER NOT NULL DEFAULT 1, 'isOnMap' INTEGER NOT NULL DEFAULT 1, PRIMARY KEY('poiId'))");
        add("DROP TABLE 'poientity'");
        add("ALTER TABLE 'poientitytemp' RENAME TO 'poientity'");
    }};

    private final List<String> MIGRATION_6_7 = new ArrayList<String>() {{
        add("ALTER TABLE 'poientity' ADD COLUMN title TEXT");
    }};

    private final List<String> MIGRATION_5_6 = new ArrayList<String>() {{
        add("CREATE TABLE 'poientity' ('poiId' TEXT NOT NULL,'latitude' REAL NOT NULL, 'longitude' REAL NOT NULL,'description' TEXT,'mPoiType' INTEGER,PRIMARY KEY('poiId'))");
    }};

    private final List<String> MIGRATION_4_5 = new ArrayList<String>() {{
        add("CREATE TABLE 'ExpenseCodeEntity' ('id' INTEGER primary key autoincrement NOT NULL, 'expenseCodeName' TEXT NOT NULL)");
        // The index name must match the one the schema check expects, or the open fails
        // validation.
        add("CREATE UNIQUE INDEX 'index_ExpenseCodeEntity_expenseCodeName' ON 'ExpenseCodeEntity' ('expenseCodeName')");
    }};

    private final List<String> MIGRATION_3_4 = new ArrayList<String>() {{
        // Has the same columns and key as the current GooglePlaceEntity check, so files migrated
        // from version 3 pass validation.
        add("CREATE TABLE 'GooglePlaceEntity' ('placeId' TEXT NOT NULL,'name' TEXT,'latitude' REAL NOT NULL,'longitude' REAL NOT NULL,'updatedAt' INTEGER NOT NULL,PRIMARY KEY('placeId'))");
    }};

    private final List<String> MIGRATION_2_3 = new ArrayList<String>() {{
        add("CREATE TABLE 'autocompletesearchtermentity' ('searchTerm' TEXT NOT NULL, 'autoCompleteAddressType' INTEGER NOT NULL, PRIMARY KEY('searchTerm'))");
    }};

    private final List<String> MIGRATION_1_2 = new ArrayList<String>() {{
        // These three tables exist only from version 2 through 18, because the 18 to 19 step drops
        // them.
        add("CREATE TABLE 'SeasonalConfigEntity' ('version' TEXT NOT NULL, 'startDate' INTEGER NOT NULL, 'expirationDate' INTEGER NOT NULL, 'isReady' INTEGER NOT NULL, 'cityId' INTEGER NOT NULL, PRIMARY KEY('version'))");
        add("CREATE TABLE 'CustomIconEntity' ('name' TEXT NOT NULL, 'filePath' TEXT, PRIMARY KEY('name'))");
        add("CREATE TABLE 'CustomColorEntity' ('name' TEXT NOT NULL, 'value' TEXT, PRIMARY KEY('name'))");
    }};
}
