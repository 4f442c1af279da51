/*
 * Wraps a method name, and data-class equality makes two instances with the same name equal.
 */
package http

/**
 * HTTP request method, e.g. GET or POST.
 */
data class HttpMethod(
    val value: String
) {
    companion object {
        val GET = HttpMethod("GET")
        val POST = HttpMethod("POST")
        val PUT = HttpMethod("PUT")
        val HEAD = HttpMethod("HEAD")

        /**
         * Lists seven methods, and PATCH, DELETE and OPTIONS exist only here rather than as named
         * constants.
         */
        val allMethods = listOf(
            GET,
            POST,
            PUT,
            HttpMethod("PATCH"),
            HttpMethod("DELETE"),
            HEAD,
            HttpMethod("OPTIONS")
        )
    }
}
