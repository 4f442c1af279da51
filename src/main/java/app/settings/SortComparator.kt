/*
 * Chooses one of many orderings by a fixed integer kind, so one comparator class serves unrelated
 * element types; each branch casts both arguments and throws ClassCastException if they are not
 * the expected type.
 */
package app.settings

import android.view.View
import app.main.CatalogMenuRow
import app.main.MenuItem
import app.model.Transaction
import app.realtime.TransactionFilter
import b7.g
import com.google.android.gms.common.internal.Preconditions
import eu.sydania.lite.common.data.domain.SelectionTagOption
import eu.sydania.lite.common.domain.VatHolder
import java.io.File
import java.lang.reflect.Constructor
import java.nio.charset.Charset
import java.util.Locale
import kotlinx.datetime.LocalDate
import w0.b_2

internal class SortComparator(private val sortKind: Int) : Comparator<Any?> {
    /**
     * Kinds 4, 13, 14 and 15 swap the arguments to sort descending; compareValues puts null before
     * non-null, so in those kinds nulls come last.
     */
    override fun compare(t: Any?, t1: Any?): Int = when (sortKind) {
        // Labels must parse as numbers, so "10" sorts after "9"; a non-numeric label throws
        // NumberFormatException.
        0 -> compareValues((t as SelectionTagOption).label.toDouble(), (t1 as SelectionTagOption).label.toDouble())
        // Case-insensitive label order using the root locale, so results do not vary by device
        // language.
        1 -> compareValues((t as SelectionTagOption).label.lowercase(Locale.ROOT), (t1 as SelectionTagOption).label.lowercase(Locale.ROOT))
        // Orders views top to bottom by on-screen position.
        2 -> (t as View).top - (t1 as View).top
        3 -> compareValues((t as Charset).name(), (t1 as Charset).name())
        4 -> compareValues((t1 as Pair<*, *>).second as Float?, (t as Pair<*, *>).second as Float?)
        5 -> compareValues((t as Map.Entry<*, *>).key as String?, (t1 as Map.Entry<*, *>).key as String?)
        6 -> (t as Comparable<Any?>).compareTo(t1)
        7 -> compareValues((t as g).a, (t1 as g).a)
        8 -> compareValues((t as File).lastModified(), (t1 as File).lastModified())
        // Entries without a position sort last
        9 -> compareValues((t as CatalogMenuRow).position ?: Long.MAX_VALUE, (t1 as CatalogMenuRow).position ?: Long.MAX_VALUE)
        // Same rule as above: a missing position counts as Long.MAX_VALUE.
        10 -> compareValues((t as MenuItem).position ?: Long.MAX_VALUE, (t1 as MenuItem).position ?: Long.MAX_VALUE)
        11 -> compareValues((t as VatHolder).rate.toDouble(), (t1 as VatHolder).rate.toDouble())
        12 -> compareValues((t as TransactionFilter).ordinal, (t1 as TransactionFilter).ordinal)
        // Constructors with more parameters come first.
        13 -> compareValues((t1 as Constructor<*>).parameterTypes.size, (t as Constructor<*>).parameterTypes.size)
        14 -> compareValues((t1 as Pair<*, *>).first as LocalDate?, (t as Pair<*, *>).first as LocalDate?)
        15 -> compareValues((t1 as Transaction).transactionTimeLocal, (t as Transaction).transactionTimeLocal)
        else -> {
            val first = t as b_2
            val second = t1 as b_2
            Preconditions.checkNotNull(first)
            Preconditions.checkNotNull(second)
            // Orders by the first field, then by the second
            if (first.a != second.a) {
                // Example: a of 3 versus 5 returns -1 without looking at b.
                if (first.a < second.a) -1 else 1
            } else if (first.b == second.b) {
                0
            } else if (first.b < second.b) {
                -1
            } else {
                1
            }
        }
    }
}
