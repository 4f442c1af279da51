package orion.acquila.libra.core;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

// A schema step that PelneLinDatabase registers; nothing in the tree gives its statements, so it runs none.
public class Migration16To17 extends Migration {
    public Migration16To17(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
    }
}
