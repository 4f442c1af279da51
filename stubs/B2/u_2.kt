package B2

/** Stand-in for the minified HTTP library's content-type helpers (Ktor). */
object u_2 {
    /** Parses a Content-Type header value such as "application/json; charset=UTF-8". */
    @JvmStatic fun n(value: String): c6.f = io.ktor.http.ContentType.parse(value)
}
