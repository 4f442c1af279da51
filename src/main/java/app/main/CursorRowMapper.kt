package app.main

import kotlin.jvm.functions.Function9

class CursorRowMapper(private val factory: Function9<String, String, String, String, Long, Double, String?, Long?, Long?, Any>, private val kind: Int) : kotlin.jvm.functions.Function1<l.a_2, Any> {
    override fun invoke(cursor: l.a_2): Any {
        // Columns 0 to 5 must be non-null; checkNotNull throws IllegalStateException otherwise.
        val itemId = checkNotNull(cursor.c(0))
        val imageUrl = checkNotNull(cursor.c(1))
        val otherName = checkNotNull(cursor.c(2))
        val numpadText = checkNotNull(cursor.c(3))
        val priceCents = checkNotNull(cursor.b(4))
        val finalPriceAmount = checkNotNull(cursor.a())
        // Columns 6 to 8 may be null.
        val itemDescription = cursor.c(6)
        val idOrder = cursor.b(7)
        val accGroupOrder = cursor.b(8)
        // Positional order must match the factory's parameter order.
        return factory.invoke(itemId, imageUrl, otherName, numpadText, priceCents, finalPriceAmount, itemDescription, idOrder, accGroupOrder)
    }
}
