/*
 * Room migration that builds one SQL statement character by character from a coded character
 * reader and runs it on the database given to migrate; invoke reaches the same migration through
 * an operation id.
 */
package orion.acquila.libra.core;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration10To11 extends Migration {
	
	/**
	 * Passes both version numbers unchanged to Room's Migration.
	 */
	public Migration10To11(int currentVersion, int v1) {
		super(currentVersion, v1);
	}

	@Override
	public void migrate(@NonNull SupportSQLiteDatabase database) {
		int key = PatternKey.value();
		short offset = (short) (key ^ 0x1602);
		int[] codes = new int[97];
		CodeReader reader = new CodeReader("");
		int count = 0;
		while (reader.hasNext()) {
			int code = reader.next();
			CharCodec codec = CharCodec.of(code);
			int decoded = codec.toCode(code);
			short[] table = KeyTable.values;
			short mask = table[count % table.length];
			// Each character mixes an entry of KeyTable.values, picked by position and cycling
			// through the table, with the doubled offset and the index.
			codes[count] = codec.fromCode((mask ^ (offset + offset + count)) + decoded);
			count++;
		}
		database.execSQL(new String(codes, 0, count));
	}

	/**
	 * Runs the migration for the operation id 2; any other id does nothing.
	 */
	public Object invoke(int id, Object... args) {
		// Only an id whose remainder modulo the route value is 2 runs the migration.
		if (id % (RouteKey.value() ^ 0x1b01ea8) != 2) {
			return null;
		}
		migrate((SupportSQLiteDatabase) args[0]);
		return null;
	}
}
