package c6

import io.ktor.http.Headers

/** Stand-in for the minified HTTP client's request (Ktor): [a] gives its headers. */
open class u_2(private val headers: Headers) {
    fun a(): Headers = headers
}
