package app.main

import app.cash.sqldelight.db.SqlCursor

/** Reads a CatalogMenus row (id, businessId, parentId, name, position) and hands its columns to [factory] in that order. */
class MenuCursorMapper(private val factory: (String, String, String?, String, Long) -> Any, private val kind: Int) : (SqlCursor) -> Any {
    override fun invoke(cursor: SqlCursor): Any = factory(
        checkNotNull(cursor.getString(0)),
        checkNotNull(cursor.getString(1)),
        cursor.getString(2),
        checkNotNull(cursor.getString(3)),
        checkNotNull(cursor.getLong(4)),
    )
}
