/*
 * A two-argument function object whose behavior is chosen by kind. Kind 0 draws the dropdown's
 * trailing arrow inside a composition. Kinds 1 and 2 search a character sequence from a start
 * index and return a pair of index and match length, or null when nothing matches. The value field
 * holds the expanded state, a char array or a list of strings, depending on kind. The flag field
 * is the enabled flag for kind 0 and ignoreCase for the searches.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

class ApkUpdateViewModel(
    private val kind: Int,
    private val flag: Boolean,
    private val value: Any,
) : (Any?, Any?) -> Any? {

    /**
     * This constructor always builds kind 0, with the expanded state stored as value.
     */
    constructor(state: MutableState<Boolean>, flag: Boolean) : this(0, flag, state)

    // The dropdown's arrow (TrailingIcon, with no click of its own), called below with the composer it is given.
    private val dropdownArrow: @Composable (Boolean, Boolean) -> Unit = { expanded, enabled -> TrailingIcon(expanded, enabled) }

    // kind 0: content of the exposed dropdown menu (arrow reflecting the expanded state)
    // kind 1: indexOfAny(text, chars, startIndex, ignoreCase)
    // kind 2: next occurrence of any of the delimiter strings, as (index, length)
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                // When the low two bits of changed equal 2 and the composer is skipping, the group
                // is skipped without reading the expanded state.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    (dropdownArrow as (Boolean, Boolean, Composer, Int) -> Unit)((value as MutableState<Boolean>).value, flag, composer, 0)
                }
                Unit
            }
            1 -> {
                val index = (p1 as CharSequence).indexOfAny(value as CharArray, p2 as Int, flag)
                // A single character matched, so the length is always 1. For example, "a,b"
                // searched for ',' from 0 gives (1, 1).
                if (index < 0) null else index to 1
            }
            else -> {
                val list = value as List<String>
                val s = p1 as CharSequence
                // Ignoring case, or having more or fewer than one delimiter, takes the scanning
                // path. A single case-sensitive delimiter goes straight to indexOf.
                if (flag || list.size != 1) {
                    var found: Pair<Int, String>? = null
                    // A negative start becomes 0. The range includes s.length, so an empty
                    // delimiter can still match at the very end.
                    for (index in (p2 as Int).coerceAtLeast(0)..s.length) {
                        // At each index the first delimiter in list order wins, not the longest.
                        // For example, ["a", "ab"] on "ab" gives (0, 1).
                        val matching = list.firstOrNull {
                            if (s is String) {
                                it.regionMatches(0, s, index, it.length, flag)
                            } else {
                                it.regionMatches(0, s, index, it.length, flag)
                            }
                        }
                        if (matching != null) {
                            found = index to matching
                            break
                        }
                    }
                    found?.let { it.first to it.second.length }
                } else {
                    val single = list.single()
                    val index = s.indexOf(single, p2 as Int)
                    if (index < 0) {
                        null
                    } else {
                        index to single.length
                    }
                }
            }
        }
    }
}
