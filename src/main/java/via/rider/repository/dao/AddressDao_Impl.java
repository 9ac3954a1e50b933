/*
 * Stores and clears two kinds of autocomplete data in a Room database: address rows in the
 * AddressEntity table and saved search terms in the AutoCompleteSearchTermEntity table. Every
 * write runs through DBUtil.performBlocking on a writable connection inside a transaction, and
 * every read runs on a read-only connection without one, so each call blocks its thread until
 * SQLite finishes. The two insert adapters built in the constructor fix the column lists and bind
 * order the inserts rely on. Deletes and queries prepare their SQL inline and close the statement
 * in a finally block. The type values 0 and 1 must match between the delete and get methods that
 * work on the same list.
 */
package via.rider.repository.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import via.rider.repository.entities.AddressEntity;
import via.rider.repository.entities.AutoCompleteSearchTermEntity;

/**
 * The type Address dao contains all Room Queries' implementation for saving address auto complete data.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AddressDao_Impl implements AddressDao {
  // Database whose connections every method borrows through performBlocking; no statement here
  // outlives the lambda that prepared it.
  private final RoomDatabase __db;

  // Writes one search-term row per call; on a conflicting key SQLite's OR REPLACE deletes the old
  // row before inserting, so an existing term is overwritten instead of raising an error.
  private final EntityInsertAdapter<AutoCompleteSearchTermEntity> __insertAdapterOfAutoCompleteSearchTermEntity;

  // Writes address rows under the same OR REPLACE rule, so if a list repeats a conflicting key,
  // the row written last is the one that stays.
  private final EntityInsertAdapter<AddressEntity> __insertAdapterOfAddressEntity;

  /**
   * Instantiates a new Address dao impl.
   *
   * @param __db the db
   */
  public AddressDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfAutoCompleteSearchTermEntity = new EntityInsertAdapter<AutoCompleteSearchTermEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        // The placeholder order fixes the bind indexes below: 1 is searchTerm and 2 is
        // autoCompleteAddressType.
        return "INSERT OR REPLACE INTO `AutoCompleteSearchTermEntity` (`searchTerm`,`autoCompleteAddressType`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
                          final AutoCompleteSearchTermEntity entity) {
        // A null term is bound as SQL NULL, because bindText takes a non-null string.
        if (entity.getSearchTerm() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getSearchTerm());
        }
        // The type is stored as an integer; the getters below read it back with getLong and narrow
        // it to int.
        statement.bindLong(2, entity.getAutoCompleteAddressType());
      }
    };
    this.__insertAdapterOfAddressEntity = new EntityInsertAdapter<AddressEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        // Six placeholders, filled at indexes 1 to 6 in exactly this column order by bind below.
        return "INSERT OR REPLACE INTO `AddressEntity` (`latitude`,`longitude`,`name`,`placeId`,`addressType`,`dataSource`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
                          final AddressEntity entity) {
        // Coordinates are primitives and are always bound; the three text columns that follow bind
        // NULL when their getter returns null.
        statement.bindDouble(1, entity.getLatitude());
        statement.bindDouble(2, entity.getLongitude());
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getName());
        }
        if (entity.getPlaceId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getPlaceId());
        }
        statement.bindLong(5, entity.getAddressType());
        if (entity.getDataSource() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getDataSource());
        }
      }
    };
  }

  /**
   * Gets required converters.
   *
   * @return the required converters
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // The whole list is written in one transaction, so if one insert throws, the rows already
  // inserted from this list are rolled back with it.
  @Override
  public void insertAll(final List<AddressEntity> list) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfAddressEntity.insert(_connection, list);
      return null;
    });
  }

  @Override
  public void saveAndReplaceSearchTerm(final AutoCompleteSearchTermEntity autoCompleteSearchTermEntity) {
    // Overwrites any stored term that conflicts on key with the given entity.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfAutoCompleteSearchTermEntity.insert(_connection, autoCompleteSearchTermEntity);
      return null;
    });
  }

  @Override
  public void deleteAll() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Removes every address row whatever its type; deleteAllPickupList and deleteAllDopoffList
      // each remove only one type.
      final String _sql = "DELETE FROM addressentity";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public void deleteAllSearchTerms() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Clears all saved search terms at once, both type 0 and type 1.
      final String _sql = "DELETE FROM autocompletesearchtermentity";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public void deleteAllDopoffList() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Deletes only rows with addressType 1, so type 0 rows stay in the table.
      final String _sql = "DELETE FROM addressentity WHERE addressType == 1";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public void deleteAllPickupList() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Deletes only rows with addressType 0, so type 1 rows stay in the table.
      final String _sql = "DELETE FROM addressentity WHERE addressType == 0";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public void deleteDropoffSearchTerm() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Uses type 1, the same value getDropoffSavedSearchTerm reads, so a term saved with type 1
      // is the one this removes.
      final String _sql = "DELETE FROM autocompletesearchtermentity WHERE autoCompleteAddressType == 1";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public void deletePickupSearchTerm() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Uses type 0, the same value getPickupSavedSearchTerm reads.
      final String _sql = "DELETE FROM autocompletesearchtermentity WHERE autoCompleteAddressType == 0";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public List<AddressEntity> getAll() {
    // The flags ask for a read-only connection with no transaction, unlike the writes above.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // There is no ORDER BY, so rows come back in whatever order SQLite yields them; callers
      // should not rely on insertion order.
      final String _sql = "SELECT * FROM addressentity";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column indexes are looked up by name once before the loop; a missing column throws
        // instead of reading the wrong position.
        final int _columnIndexOfLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latitude");
        final int _columnIndexOfLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longitude");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfPlaceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "placeId");
        final int _columnIndexOfAddressType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "addressType");
        final int _columnIndexOfDataSource = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dataSource");
        final List<AddressEntity> _result = new ArrayList<AddressEntity>();
        // Each step moves to the next row; an empty table skips the loop and returns an empty
        // list, never null.
        while (_stmt.step()) {
          final AddressEntity _item;
          final double _tmpLatitude;
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude);
          final double _tmpLongitude;
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final String _tmpPlaceId;
          if (_stmt.isNull(_columnIndexOfPlaceId)) {
            _tmpPlaceId = null;
          } else {
            _tmpPlaceId = _stmt.getText(_columnIndexOfPlaceId);
          }
          final int _tmpAddressType;
          // The stored 64-bit integer is narrowed to int, matching the int the adapter bound on
          // insert.
          _tmpAddressType = (int) (_stmt.getLong(_columnIndexOfAddressType));
          _item = new AddressEntity();
          _item.setLatitude(_tmpLatitude);
          _item.setLongitude(_tmpLongitude);
          _item.setName(_tmpName);
          _item.setPlaceId(_tmpPlaceId);
          _item.setAddressType(_tmpAddressType);
          final String _tmpDataSource;
          if (_stmt.isNull(_columnIndexOfDataSource)) {
            _tmpDataSource = null;
          } else {
            _tmpDataSource = _stmt.getText(_columnIndexOfDataSource);
          }
          _item.setDataSource(_tmpDataSource);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public AutoCompleteSearchTermEntity getPickupSavedSearchTerm() {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // A term saved with autoCompleteAddressType 0 is the one found here.
      final String _sql = "SELECT * FROM autocompletesearchtermentity WHERE autoCompleteAddressType == 0";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfSearchTerm = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "searchTerm");
        final int _columnIndexOfAutoCompleteAddressType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "autoCompleteAddressType");
        final AutoCompleteSearchTermEntity _result;
        // Only the first matching row is read. If several rows have type 0, the one returned is
        // whichever SQLite yields first; with no match the method returns null.
        if (_stmt.step()) {
          final String _tmpSearchTerm;
          if (_stmt.isNull(_columnIndexOfSearchTerm)) {
            _tmpSearchTerm = null;
          } else {
            _tmpSearchTerm = _stmt.getText(_columnIndexOfSearchTerm);
          }
          final int _tmpAutoCompleteAddressType;
          _tmpAutoCompleteAddressType = (int) (_stmt.getLong(_columnIndexOfAutoCompleteAddressType));
          _result = new AutoCompleteSearchTermEntity(_tmpSearchTerm,_tmpAutoCompleteAddressType);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public AutoCompleteSearchTermEntity getDropoffSavedSearchTerm() {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // Same read as the type 0 lookup, filtered on type 1; it returns null when no type 1 term is
      // stored.
      final String _sql = "SELECT * FROM autocompletesearchtermentity WHERE autoCompleteAddressType == 1";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfSearchTerm = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "searchTerm");
        final int _columnIndexOfAutoCompleteAddressType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "autoCompleteAddressType");
        final AutoCompleteSearchTermEntity _result;
        if (_stmt.step()) {
          final String _tmpSearchTerm;
          if (_stmt.isNull(_columnIndexOfSearchTerm)) {
            _tmpSearchTerm = null;
          } else {
            _tmpSearchTerm = _stmt.getText(_columnIndexOfSearchTerm);
          }
          final int _tmpAutoCompleteAddressType;
          _tmpAutoCompleteAddressType = (int) (_stmt.getLong(_columnIndexOfAutoCompleteAddressType));
          _result = new AutoCompleteSearchTermEntity(_tmpSearchTerm,_tmpAutoCompleteAddressType);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }
}
