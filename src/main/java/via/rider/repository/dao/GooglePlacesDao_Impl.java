/*
 * Caches place records in a Room table keyed for lookup by placeId, each with a name, coordinates
 * and an updatedAt value. insertOrReplace writes through an insert adapter and deletePlace through
 * a delete adapter. Both adapters are built once in the constructor and run on a writable
 * connection inside a transaction. getPlace and getAllPlaces run on a read-only connection and
 * build a new GooglePlaceEntity for each row through its five-argument constructor. Every call
 * blocks its thread until the database work finishes.
 */
package via.rider.repository.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import via.rider.repository.entities.GooglePlaceEntity;

/**
 * The type Google places dao contains all Room Queries' implementation for saving Google Place object in DB.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GooglePlacesDao_Impl implements GooglePlacesDao {
  // Database that both adapters and both queries run against through DBUtil.performBlocking.
  private final RoomDatabase __db;

  // Inserts a place, replacing any row that conflicts on key, so saving the same place again
  // overwrites its name, coordinates and updatedAt.
  private final EntityInsertAdapter<GooglePlaceEntity> __insertAdapterOfGooglePlaceEntity;

  // Deletes by placeId alone; the entity's other fields are not used to choose the row.
  private final EntityDeleteOrUpdateAdapter<GooglePlaceEntity> __deleteAdapterOfGooglePlaceEntity;

  /**
   * Instantiates a new Google places dao impl.
   *
   * @param __db the db
   */
  public GooglePlacesDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfGooglePlaceEntity = new EntityInsertAdapter<GooglePlaceEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        // Five placeholders, bound at indexes 1 to 5 in this column order.
        return "INSERT OR REPLACE INTO `GooglePlaceEntity` (`placeId`,`name`,`latitude`,`longitude`,`updatedAt`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
                          final GooglePlaceEntity entity) {
        // The two text columns bind SQL NULL when their getter returns null, because bindText
        // takes a non-null string.
        if (entity.getPlaceId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getPlaceId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getName());
        }
        statement.bindDouble(3, entity.getLatitude());
        statement.bindDouble(4, entity.getLongitude());
        // updatedAt is stored as a 64-bit integer and read back unchanged by getLong in both
        // queries.
        statement.bindLong(5, entity.getUpdatedAt());
      }
    };
    this.__deleteAdapterOfGooglePlaceEntity = new EntityDeleteOrUpdateAdapter<GooglePlaceEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        // Only the placeId of the passed entity matters here; a place whose id is not stored
        // deletes nothing.
        return "DELETE FROM `GooglePlaceEntity` WHERE `placeId` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
                          final GooglePlaceEntity entity) {
        // A null placeId binds NULL, and the comparison placeId = NULL is never true in SQL, so
        // nothing is deleted.
        if (entity.getPlaceId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getPlaceId());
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

  @Override
  public void insertOrReplace(final GooglePlaceEntity place) {
    // Blocks until the row is written in its own transaction.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfGooglePlaceEntity.insert(_connection, place);
      return null;
    });
  }

  @Override
  public void deletePlace(final GooglePlaceEntity place) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // handle binds the entity and runs the delete statement prepared from the adapter's query.
      __deleteAdapterOfGooglePlaceEntity.handle(_connection, place);
      return null;
    });
  }

  @Override
  public GooglePlaceEntity getPlace(final String placeId) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // Read on a read-only connection without a transaction; the placeId is bound as an argument,
      // not joined into the SQL text.
      final String _sql = "SELECT * FROM googleplaceentity WHERE placeId = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // With a null placeId the query compares against NULL, matches no row, and the method
        // returns null.
        if (placeId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, placeId);
        }
        // Indexes are looked up by name, so they still hold if the column order in the table
        // differs; a missing column throws.
        final int _columnIndexOfPlaceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "placeId");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latitude");
        final int _columnIndexOfLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longitude");
        final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updatedAt");
        final GooglePlaceEntity _result;
        // Only the first row is read; with no matching row the result is null instead of an
        // exception.
        if (_stmt.step()) {
          final String _tmpPlaceId;
          if (_stmt.isNull(_columnIndexOfPlaceId)) {
            _tmpPlaceId = null;
          } else {
            _tmpPlaceId = _stmt.getText(_columnIndexOfPlaceId);
          }
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final double _tmpLatitude;
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude);
          final double _tmpLongitude;
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude);
          final long _tmpUpdatedAt;
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt);
          // Constructor argument order must match the entity's constructor: placeId, name,
          // latitude, longitude, updatedAt.
          _result = new GooglePlaceEntity(_tmpPlaceId,_tmpName,_tmpLatitude,_tmpLongitude,_tmpUpdatedAt);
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
  public List<GooglePlaceEntity> getAllPlaces() {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // There is no ORDER BY, so places come back in whatever order SQLite yields them.
      final String _sql = "SELECT * FROM googleplaceentity";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfPlaceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "placeId");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latitude");
        final int _columnIndexOfLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longitude");
        final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updatedAt");
        final List<GooglePlaceEntity> _result = new ArrayList<GooglePlaceEntity>();
        // An empty table skips the loop and returns an empty list, never null.
        while (_stmt.step()) {
          final GooglePlaceEntity _item;
          final String _tmpPlaceId;
          if (_stmt.isNull(_columnIndexOfPlaceId)) {
            _tmpPlaceId = null;
          } else {
            _tmpPlaceId = _stmt.getText(_columnIndexOfPlaceId);
          }
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final double _tmpLatitude;
          _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude);
          final double _tmpLongitude;
          _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude);
          final long _tmpUpdatedAt;
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt);
          // Each row becomes a new entity built in the same argument order as in getPlace.
          _item = new GooglePlaceEntity(_tmpPlaceId,_tmpName,_tmpLatitude,_tmpLongitude,_tmpUpdatedAt);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }
}
