package c6

import io.ktor.http.Headers

/** Stand-in for the minified HTTP client's response (Ktor): [a] gives its headers, read by name with `g`. */
open class v_2(private val headers: Headers) {
    fun a(): Values = Values(headers)

    class Values(private val headers: Headers) {
        /** The first value of the header [name], or null without one. */
        fun g(name: String): String? = headers[name]
    }
}
