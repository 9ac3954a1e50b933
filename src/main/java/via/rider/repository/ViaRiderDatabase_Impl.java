/*
 * Describes the version 19 rider schema to Room: how to create its four tables in a fresh file,
 * how to drop them, and how to verify an existing file after migration. createOpenDelegate
 * supplies these steps. onValidateSchema compares each expected table, with its columns, keys and
 * indexes, against what the file holds, and a mismatch makes the open fail, which the database
 * manager catches. The invalidation tracker and clearAllTables work on the same four table names.
 * The three DAO getters each build their DAO lazily and share it for the life of this database
 * object.
 */
package via.rider.repository;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import via.rider.repository.dao.AddressDao;
import via.rider.repository.dao.AddressDao_Impl;
import via.rider.repository.dao.ExpenseCodeDao;
import via.rider.repository.dao.ExpenseCodeDao_Impl;
import via.rider.repository.dao.GooglePlacesDao;
import via.rider.repository.dao.GooglePlacesDao_Impl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ViaRiderDatabase_Impl extends ViaRiderDatabase {
  // volatile lets the unlocked first check in the getter see a fully built DAO that another thread
  // published.
  private volatile AddressDao _addressDao;

  private volatile GooglePlacesDao _googlePlacesDao;

  private volatile ExpenseCodeDao _expenseCodeDao;

  @Override
  @NonNull
  protected RoomOpenDelegate createOpenDelegate() {
    // 19 is the version Room compares with the file's stored version to pick which migrations to
    // run; the database manager's last registered step ends at 19 to match. createAllTables writes
    // the first string into room_master_table.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(19, "8038caf2229f4393c7397f5076302f62", "db874e58edc208f1f4b26273601a42a8") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // The columns, nullability and primary key here agree with the AddressEntity check in
        // onValidateSchema, so a freshly created file passes that check directly.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `AddressEntity` (`latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `name` TEXT NOT NULL, `placeId` TEXT, `addressType` INTEGER NOT NULL, `dataSource` TEXT, PRIMARY KEY(`name`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `AutoCompleteSearchTermEntity` (`searchTerm` TEXT NOT NULL, `autoCompleteAddressType` INTEGER NOT NULL, PRIMARY KEY(`searchTerm`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `GooglePlaceEntity` (`placeId` TEXT NOT NULL, `name` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`placeId`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `ExpenseCodeEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `expenseCodeName` TEXT NOT NULL)");
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_ExpenseCodeEntity_expenseCodeName` ON `ExpenseCodeEntity` (`expenseCodeName`)");
        // room_master_table holds the schema identity. INSERT OR REPLACE on the fixed id
        // overwrites that one row instead of adding another.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8038caf2229f4393c7397f5076302f62')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        // Only the four entity tables are dropped. The ExpenseCodeEntity index goes with its
        // table, and room_master_table is left in place.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `AddressEntity`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `AutoCompleteSearchTermEntity`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `GooglePlaceEntity`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `ExpenseCodeEntity`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Runs on every open so the invalidation tracker is wired to this connection before any
        // table changes are observed.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        // Removes FTS sync triggers before migration statements alter tables. This schema
        // registers no shadow tables with the tracker.
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        // Each expected column gives its name, type, not-null flag, primary key position (1 for
        // the key column, 0 otherwise), default value and origin. name is the only key column of
        // AddressEntity.
        final Map<String, TableInfo.Column> _columnsAddressEntity = new HashMap<String, TableInfo.Column>(6);
        _columnsAddressEntity.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddressEntity.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddressEntity.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddressEntity.put("placeId", new TableInfo.Column("placeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddressEntity.put("addressType", new TableInfo.Column("addressType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddressEntity.put("dataSource", new TableInfo.Column("dataSource", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysAddressEntity = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesAddressEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAddressEntity = new TableInfo("AddressEntity", _columnsAddressEntity, _foreignKeysAddressEntity, _indicesAddressEntity);
        // Reads the real layout from the file. If the table is absent, the result has no columns
        // and cannot equal the expected info, so validation fails.
        final TableInfo _existingAddressEntity = TableInfo.read(connection, "AddressEntity");
        // The checks stop at the first mismatching table. The message prints the expected and
        // found layouts, which shows which migration step left the table wrong.
        if (!_infoAddressEntity.equals(_existingAddressEntity)) {
          return new RoomOpenDelegate.ValidationResult(false, "AddressEntity(via.rider.repository.entities.AddressEntity).\n"
                  + " Expected:\n" + _infoAddressEntity + "\n"
                  + " Found:\n" + _existingAddressEntity);
        }
        final Map<String, TableInfo.Column> _columnsAutoCompleteSearchTermEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsAutoCompleteSearchTermEntity.put("searchTerm", new TableInfo.Column("searchTerm", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAutoCompleteSearchTermEntity.put("autoCompleteAddressType", new TableInfo.Column("autoCompleteAddressType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysAutoCompleteSearchTermEntity = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesAutoCompleteSearchTermEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAutoCompleteSearchTermEntity = new TableInfo("AutoCompleteSearchTermEntity", _columnsAutoCompleteSearchTermEntity, _foreignKeysAutoCompleteSearchTermEntity, _indicesAutoCompleteSearchTermEntity);
        final TableInfo _existingAutoCompleteSearchTermEntity = TableInfo.read(connection, "AutoCompleteSearchTermEntity");
        if (!_infoAutoCompleteSearchTermEntity.equals(_existingAutoCompleteSearchTermEntity)) {
          return new RoomOpenDelegate.ValidationResult(false, "AutoCompleteSearchTermEntity(via.rider.repository.entities.AutoCompleteSearchTermEntity).\n"
                  + " Expected:\n" + _infoAutoCompleteSearchTermEntity + "\n"
                  + " Found:\n" + _existingAutoCompleteSearchTermEntity);
        }
        final Map<String, TableInfo.Column> _columnsGooglePlaceEntity = new HashMap<String, TableInfo.Column>(5);
        // placeId is the only key column, matching the table the 3 to 4 step creates in the
        // database manager.
        _columnsGooglePlaceEntity.put("placeId", new TableInfo.Column("placeId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGooglePlaceEntity.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGooglePlaceEntity.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGooglePlaceEntity.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGooglePlaceEntity.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysGooglePlaceEntity = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesGooglePlaceEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGooglePlaceEntity = new TableInfo("GooglePlaceEntity", _columnsGooglePlaceEntity, _foreignKeysGooglePlaceEntity, _indicesGooglePlaceEntity);
        final TableInfo _existingGooglePlaceEntity = TableInfo.read(connection, "GooglePlaceEntity");
        if (!_infoGooglePlaceEntity.equals(_existingGooglePlaceEntity)) {
          return new RoomOpenDelegate.ValidationResult(false, "GooglePlaceEntity(via.rider.repository.entities.GooglePlaceEntity).\n"
                  + " Expected:\n" + _infoGooglePlaceEntity + "\n"
                  + " Found:\n" + _existingGooglePlaceEntity);
        }
        final Map<String, TableInfo.Column> _columnsExpenseCodeEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsExpenseCodeEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpenseCodeEntity.put("expenseCodeName", new TableInfo.Column("expenseCodeName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysExpenseCodeEntity = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesExpenseCodeEntity = new HashSet<TableInfo.Index>(1);
        // The unique ascending index on expenseCodeName is part of the comparison, so a file
        // without it, or with the index under another name, fails validation.
        _indicesExpenseCodeEntity.add(new TableInfo.Index("index_ExpenseCodeEntity_expenseCodeName", true, Arrays.asList("expenseCodeName"), Arrays.asList("ASC")));
        final TableInfo _infoExpenseCodeEntity = new TableInfo("ExpenseCodeEntity", _columnsExpenseCodeEntity, _foreignKeysExpenseCodeEntity, _indicesExpenseCodeEntity);
        final TableInfo _existingExpenseCodeEntity = TableInfo.read(connection, "ExpenseCodeEntity");
        if (!_infoExpenseCodeEntity.equals(_existingExpenseCodeEntity)) {
          return new RoomOpenDelegate.ValidationResult(false, "ExpenseCodeEntity(via.rider.repository.entities.ExpenseCodeEntity).\n"
                  + " Expected:\n" + _infoExpenseCodeEntity + "\n"
                  + " Found:\n" + _existingExpenseCodeEntity);
        }
        // Reached only when all four tables matched.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no FTS shadow tables or views exist, so the tracker watches only
    // the four named tables.
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "AddressEntity","AutoCompleteSearchTermEntity","GooglePlaceEntity","ExpenseCodeEntity");
  }

  @Override
  public void clearAllTables() {
    // The false flag goes with the empty foreign-key sets in onValidateSchema. The rows of the
    // four tables are deleted, but the tables remain.
    super.performClear(false, "AddressEntity", "AutoCompleteSearchTermEntity", "GooglePlaceEntity", "ExpenseCodeEntity");
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps each DAO interface to the converter classes its implementation needs, so Room can match
    // them against the converters supplied when the database is built.
    _typeConvertersMap.put(AddressDao.class, AddressDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GooglePlacesDao.class, GooglePlacesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ExpenseCodeDao.class, ExpenseCodeDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // This schema has no auto migration specs, and getAutoMigrations returns none, so every
    // upgrade comes from the manual steps the database manager registers.
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public AddressDao getAddressDao() {
    // Double-checked lazy init: the unlocked read serves the common case, and the second check
    // under the lock keeps two threads from each creating an AddressDao_Impl.
    if (_addressDao != null) {
      return _addressDao;
    } else {
      synchronized(this) {
        if(_addressDao == null) {
          _addressDao = new AddressDao_Impl(this);
        }
        return _addressDao;
      }
    }
  }

  @Override
  public GooglePlacesDao getGooglePlacesDao() {
    // Uses the same lazy pattern as getAddressDao and locks on this database object.
    if (_googlePlacesDao != null) {
      return _googlePlacesDao;
    } else {
      synchronized(this) {
        if(_googlePlacesDao == null) {
          _googlePlacesDao = new GooglePlacesDao_Impl(this);
        }
        return _googlePlacesDao;
      }
    }
  }

  @Override
  public ExpenseCodeDao getExpenseCodeDao() {
    // Uses the same pattern. All three getters share one lock, so first calls to different DAOs
    // wait on each other.
    if (_expenseCodeDao != null) {
      return _expenseCodeDao;
    } else {
      synchronized(this) {
        if(_expenseCodeDao == null) {
          _expenseCodeDao = new ExpenseCodeDao_Impl(this);
        }
        return _expenseCodeDao;
      }
    }
  }
}
