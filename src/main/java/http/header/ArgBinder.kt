package http.header

import androidx.sqlite.db.SupportSQLiteProgram
import enumhelpers.ScaleMode
import http.ApiClientCompanion
import http.CancelData
import http.HeaderQuoting
import textformat.IllegalBranchException

/**
 * A function object whose work depends on kind. Kind 0 formats a header parameter as name=value.
 * Every other kind binds value into a SupportSQLiteProgram at position offset + 1: as a double for
 * kind 1, a long for kind 2, and a string otherwise, binding SQL NULL when value is null. offset
 * serves as the quoting mode for kind 0 and as the zero-based argument index for binding. The
 * secondary constructor fixes kind 1 and offset 5, so it always binds at index 6.
 */
class ArgBinder(val value: Any?, val offset: Int, val kind: Int) : (Any?) -> Any?{
    constructor(d: Double?) : this(d, 5, 1)

    override operator fun invoke(o1: Any?): Any?{
        when (kind) {
            0 -> {
                // Formats a header parameter as name=value, quoting the value as the encoding requires
                val parameter = o1 as ApiClientCompanion
                val sb1 = StringBuilder().append(parameter.name).append('=')
                var data0: String = parameter.value
                // The ordinal selects the quoting. Ordinal 0 quotes only when CancelData says the
                // value needs it, 1 always quotes, and 2 uses HeaderQuoting. Any other ordinal
                // throws IllegalBranchException.
                when (ScaleMode.ordinal(offset)) {
                    0 -> {
                        if(CancelData.needsQuoting(data0)) {
                            data0 = CancelData.quote(data0)
                        }
                    }
                    1 -> data0 = CancelData.quote(data0)
                    2 -> data0 = HeaderQuoting.quoteString(data0, false)
                    else -> throw IllegalBranchException(0)
                }
                return sb1.append(data0).toString()
            }
            1 -> {
                val k: Int = offset
                val k1 = o1 as SupportSQLiteProgram
                // value must be a Double or null, otherwise this cast throws ClassCastException.
                val k2 = value as Double?
                if(k2 == null) {
                    // SQLite argument indexes start at 1, hence the + 1.
                    k1.bindNull(k + 1)
                } else {
                    k1.bindDouble(k + 1, k2)
                }
            }
            2 -> {
                val l: Int = offset
                val l1 = o1 as SupportSQLiteProgram
                val l2 = value as Long?
                if(l2 == null) {
                    l1.bindNull(l + 1)
                } else {
                    l1.bindLong(l + 1, l2)
                }
            }
            else -> {
                val f: Int = offset
                val f1 = o1 as SupportSQLiteProgram
                val f2 = value as String?
                if(f2 == null) {
                    f1.bindNull(f + 1)
                } else {
                    f1.bindString(f + 1, f2)
                }
            }
        }
        // Every binding branch ends here and returns Unit; only kind 0 returns a string.
        return kotlin.Unit
    }
}
