package c6

/** The minified HTTP library's content type: Ktor's own. */
typealias f = io.ktor.http.ContentType
