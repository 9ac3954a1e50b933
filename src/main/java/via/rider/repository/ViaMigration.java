package via.rider.repository;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.List;

/**
 * A migration step from one schema version to the next that runs its statements in order.
 */
public class ViaMigration extends Migration {

    private final List<String> mStatements;

    public ViaMigration(int startVersion, int endVersion, @NonNull List<String> statements) {
        super(startVersion, endVersion);
        mStatements = statements;
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        for (String statement : mStatements) {
            database.execSQL(statement);
        }
    }
}
