package http.header

import W6.h_2
import W6.j_2

/**
 * Casts the argument to h_2, takes group() of its a field, and returns j_2.Y0(1, that text).
 */
object GroupExtractor : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        val match = o as W6.f
        return j_2.Y0(1, (match as h_2).a.group())
    }
}
