package via.rider.repository.entities;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * An expense code the rider entered. Names are unique; the id grows with each new code, so the
 * newest code has the highest id.
 */
@Entity(indices = {@Index(value = {"expenseCodeName"}, unique = true)})
public class ExpenseCodeEntity {

    @PrimaryKey(autoGenerate = true)
    private Integer id;

    @NonNull
    private final String expenseCodeName;

    public ExpenseCodeEntity(@NonNull String expenseCodeName) {
        this.expenseCodeName = expenseCodeName;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    @NonNull
    public String getExpenseCodeName() {
        return expenseCodeName;
    }
}
