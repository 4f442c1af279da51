package A6

/** Stand-in for a minified URL helper of the HTTP client library (Ktor): the encoded path of a URL (app.cart.ScreenLambdas kind 24). */
object x_2 {
    @JvmStatic
    fun A0(url: io.ktor.http.Url): String = url.encodedPath
}
