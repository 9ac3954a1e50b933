/*
 * Keeps expense code names in a Room table and serves them to paged lists. insertOrReplace and
 * deleteAll write synchronously inside a transaction through DBUtil.performBlocking. The two
 * paging methods do not query at once. They bind the query and return a DataSource.Factory, and
 * each LimitOffsetDataSource it creates runs that query a page at a time, turning rows into
 * entities in convertRows. Both paging queries sort by id descending, so the highest id is listed
 * first.
 */
package via.rider.repository.dao;

import androidx.annotation.NonNull;
import androidx.paging.DataSource;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import via.rider.repository.entities.ExpenseCodeEntity;

/**
 * The type Expense code dao contains all Room Queries' implementation for saving expense code data
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ExpenseCodeDao_Impl implements ExpenseCodeDao {
  // Database shared by the blocking writes and by every paging source the factories create.
  private final RoomDatabase __db;

  // Writes one expense code per call; a row that conflicts on key is replaced rather than
  // rejected.
  private final EntityInsertAdapter<ExpenseCodeEntity> __insertAdapterOfExpenseCodeEntity;

  /**
   * Instantiates a new Expense code dao impl.
   *
   * @param __db the db
   */
  public ExpenseCodeDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfExpenseCodeEntity = new EntityInsertAdapter<ExpenseCodeEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        // Index 1 is id and index 2 is expenseCodeName, matching the bind order below.
        return "INSERT OR REPLACE INTO `ExpenseCodeEntity` (`id`,`expenseCodeName`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
                          final ExpenseCodeEntity entity) {
        // The id getter can return null, so a missing id is bound as SQL NULL.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        // A null name is bound as SQL NULL, because bindText takes a non-null string.
        if (entity.getExpenseCodeName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getExpenseCodeName());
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

  // Runs on a writable connection inside a transaction and blocks until the row is written.
  @Override
  public void insertOrReplace(final ExpenseCodeEntity expenseCodeEntity) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfExpenseCodeEntity.insert(_connection, expenseCodeEntity);
      return null;
    });
  }

  @Override
  public void deleteAll() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Deletes every expense code; a LimitOffsetDataSource watching this table is invalidated by
      // the change.
      final String _sql = "DELETE FROM expensecodeentity";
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
  public DataSource.Factory<Integer, ExpenseCodeEntity> getFilteredForPaging(final String q) {
    // The pattern is used as given, so the caller supplies any wildcards: passing "%tax%" matches
    // names containing tax, while "tax" matches only the exact name. A null q makes LIKE NULL,
    // which matches no row.
    final String _sql = "SELECT * FROM expensecodeentity WHERE expenseCodeName LIKE ? ORDER BY id DESC";
    // The query is acquired and bound once here and shared by every data source this factory
    // creates later.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (q == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindText(_argIndex, q);
    }
    // Returned before any row is read; the query runs only when the paging library calls create
    // and loads pages.
    return new DataSource.Factory<Integer, ExpenseCodeEntity>() {
      @Override
      @NonNull
      public LimitOffsetDataSource<ExpenseCodeEntity> create() {
        // The table name tells the data source which table to watch, so writes to
        // expensecodeentity invalidate it and trigger a reload.
        return new LimitOffsetDataSource<ExpenseCodeEntity>(__db, _statement, false, true, "expensecodeentity") {
          @Override
          @NonNull
          protected List<ExpenseCodeEntity> convertRows(@NonNull final SQLiteStatement statement) {
            // Indexes are looked up by name for each page, and a missing column throws.
            final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            final int _cursorIndexOfExpenseCodeName = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "expenseCodeName");
            final List<ExpenseCodeEntity> _result = new ArrayList<ExpenseCodeEntity>();
            while (statement.step()) {
              final ExpenseCodeEntity _item;
              final String _tmpExpenseCodeName;
              if (statement.isNull(_cursorIndexOfExpenseCodeName)) {
                _tmpExpenseCodeName = null;
              } else {
                _tmpExpenseCodeName = statement.getText(_cursorIndexOfExpenseCodeName);
              }
              // The name goes into the constructor and the id is set afterwards through setId.
              _item = new ExpenseCodeEntity(_tmpExpenseCodeName);
              final int _tmpId;
              // The stored id is read as 64 bits and narrowed to int for setId.
              _tmpId = (int) (statement.getLong(_cursorIndexOfId));
              _item.setId(_tmpId);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, ExpenseCodeEntity> getAllForPaging() {
    // Same paging setup as getFilteredForPaging without the name filter; for ids 3, 7 and 5, the
    // rows are listed as 7, 5, 3.
    final String _sql = "SELECT * FROM expensecodeentity ORDER BY id DESC";
    // The query has no arguments, so nothing is bound before the factory is returned.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, ExpenseCodeEntity>() {
      @Override
      @NonNull
      public LimitOffsetDataSource<ExpenseCodeEntity> create() {
        return new LimitOffsetDataSource<ExpenseCodeEntity>(__db, _statement, false, true, "expensecodeentity") {
          @Override
          @NonNull
          protected List<ExpenseCodeEntity> convertRows(@NonNull final SQLiteStatement statement) {
            final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            final int _cursorIndexOfExpenseCodeName = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "expenseCodeName");
            final List<ExpenseCodeEntity> _result = new ArrayList<ExpenseCodeEntity>();
            while (statement.step()) {
              final ExpenseCodeEntity _item;
              final String _tmpExpenseCodeName;
              if (statement.isNull(_cursorIndexOfExpenseCodeName)) {
                _tmpExpenseCodeName = null;
              } else {
                _tmpExpenseCodeName = statement.getText(_cursorIndexOfExpenseCodeName);
              }
              _item = new ExpenseCodeEntity(_tmpExpenseCodeName);
              final int _tmpId;
              _tmpId = (int) (statement.getLong(_cursorIndexOfId));
              _item.setId(_tmpId);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }
}
