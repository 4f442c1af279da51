package columns;

import android.database.Cursor;

// Part of the code's string-hiding layer: the DAO builds each column name as code points and looks it up here.
// Nothing here decodes: the code points are taken as they are.
public final class ColumnLookup {
    private ColumnLookup() {
    }

    /** The index of the column named by {@code codes[offset, offset + length)}, or -1 when the cursor has none. */
    public static int indexOf(int[] codes, int offset, int length, Cursor cursor) {
        return cursor.getColumnIndex(new String(codes, offset, length));
    }
}
