/*
 * Turns one SQLDelight cursor row into an object by reading columns 0–8 by position and passing
 * them, in order, to the supplied nine-argument factory.
 */
package app.main

import app.cash.sqldelight.db.SqlCursor
import kotlin.jvm.functions.Function9

class CursorRowMapper(private val factory: Function9<String, String, String, String, Long, Double, String?, Long?, Long?, Any>, private val kind: Int) : (SqlCursor) -> Any {
    override fun invoke(cursor: SqlCursor): Any {
        // Columns 0–5 must be non-null, and checkNotNull throws IllegalStateException if one is;
        // columns 6–8 pass through as nullable values.
        val itemId = checkNotNull(cursor.getString(0))
        val imageUrl = checkNotNull(cursor.getString(1))
        val otherName = checkNotNull(cursor.getString(2))
        val numpadText = checkNotNull(cursor.getString(3))
        val priceCents = checkNotNull(cursor.getLong(4))
        val finalPriceAmount = checkNotNull(cursor.getDouble(5))
        val itemDescription = cursor.getString(6)
        val idOrder = cursor.getLong(7)
        val accGroupOrder = cursor.getLong(8)
        return factory.invoke(itemId, imageUrl, otherName, numpadText, priceCents, finalPriceAmount, itemDescription, idOrder, accGroupOrder)
    }
}
