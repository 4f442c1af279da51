/*
 * Adapts a query's row mapper into a cursor callback that either gathers rows into a list or
 * returns a single row, with the mode fixed by kind. Each row comes from query.mapper at the
 * cursor's current position, so mapping happens only after next() reports true.
 */
package query

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult.Value
import app.cash.sqldelight.db.SqlCursor

// kind 0 and 2 collect every row, kind 1 and 3 allow at most one row
class CursorMapper(private val query: Query<*>, private val kind: Int) : (SqlCursor) -> Value<Any?> {
    override fun invoke(cursor: SqlCursor): Value<Any?> = when (kind) {
        0 -> {
            val rows = ArrayList<Any?>()
            // Loops until next() yields false, so an empty result gives an empty list and never
            // null.
            while (cursor.next().value) {
                rows.add(query.mapper(cursor))
            }
            Value(rows)
        }

        1 -> {
            if (!cursor.next().value) {
                Value(null)
            } else {
                val row = query.mapper(cursor)
                // Advances once more after mapping: a second row throws IllegalStateException
                // naming the query, while zero rows gave null above.
                check(!cursor.next().value) { "ResultSet returned more than 1 row for $query" }
                Value(row)
            }
        }

        2 -> {
            // Gives the same result as kind 0, with the first next() checked on its own before the
            // loop reads the remaining rows.
            val first = cursor.next()
            val rows = ArrayList<Any?>()
            if (first.value) {
                rows.add(query.mapper(cursor))
                while (cursor.next().value) {
                    rows.add(query.mapper(cursor))
                }
                Value(rows)
            } else {
                Value(rows)
            }
        }

        else -> {
            // Reached by any kind other than 0, 1 or 2, and acts like kind 1.
            val first = cursor.next()
            if (!first.value) {
                Value(null)
            } else {
                val row = query.mapper(cursor)
                check(!cursor.next().value) { "ResultSet returned more than 1 row for $query" }
                Value(row)
            }
        }
    }
}
