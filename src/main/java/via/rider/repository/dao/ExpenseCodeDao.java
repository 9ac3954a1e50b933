/*
 * Room access to the stored expense codes, with both paged reads ordered newest first by
 * descending id.
 */
package via.rider.repository.dao;

import androidx.paging.DataSource;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import via.rider.repository.entities.ExpenseCodeEntity;

/**
 * Room queries for the expense codes the rider entered, newest first.
 */
@Dao
public interface ExpenseCodeDao {

    /**
     * An entity with a null id that repeats a stored name replaces that row under a newly
     * generated id, which moves the code to the top.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrReplace(ExpenseCodeEntity expenseCodeEntity);

    @Query("DELETE FROM expensecodeentity")
    void deleteAll();

    /**
     * The q argument is a raw LIKE pattern, so callers supply any % wildcards.
     */
    @Query("SELECT * FROM expensecodeentity WHERE expenseCodeName LIKE :q ORDER BY id DESC")
    DataSource.Factory<Integer, ExpenseCodeEntity> getFilteredForPaging(String q);

    @Query("SELECT * FROM expensecodeentity ORDER BY id DESC")
    DataSource.Factory<Integer, ExpenseCodeEntity> getAllForPaging();
}
