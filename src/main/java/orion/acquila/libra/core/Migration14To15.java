package orion.acquila.libra.core;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

// A schema step that PelneLinDatabase registers; nothing in the tree gives its statements, so it runs none.
public class Migration14To15 extends Migration {
    public Migration14To15(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
    }
}
