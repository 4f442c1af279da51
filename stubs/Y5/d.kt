package Y5

/** Stand-in for the minified HTTP client's request builder (Ktor): its headers in [c_2]. */
open class d {
    @JvmField val c_2: Headers = Headers()

    /** The request's URL, as Ktor's HttpRequestBuilder.url (app.cart.ScreenLambdas kind 24 reads its path). */
    @JvmField val a: io.ktor.http.URLBuilder = io.ktor.http.URLBuilder()

    /** Header values by name, as the request will send them. */
    class Headers {
        private val values = LinkedHashMap<String, MutableList<String>>()

        /** Checks that [value] can stand in a header: no line breaks. */
        fun l(value: String) {
            require(value.none { it == '\r' || it == '\n' }) { "Header value '$value' contains a line break" }
        }

        /** The values of [name], created empty when there are none yet. */
        fun f(name: String): MutableList<String> = values.getOrPut(name) { ArrayList() }
    }
}

/** Builds the URL (Ktor's URLBuilder.build()). */
fun io.ktor.http.URLBuilder.c(): io.ktor.http.Url = build()
