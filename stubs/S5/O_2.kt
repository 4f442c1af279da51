package S5

// Stand-in for the minified name of the HTTP client's timeout settings (Ktor's HttpTimeout config), which first-commit
// code calls S5.O_2 with setters b/c/d: hands on to io.ktor.client.plugins.HttpTimeoutConfig.

typealias O_2 = io.ktor.client.plugins.HttpTimeoutConfig

/** The request timeout in milliseconds. */
fun O_2.b(millis: Long) { requestTimeoutMillis = millis }

/** The connect timeout in milliseconds. */
fun O_2.c(millis: Long) { connectTimeoutMillis = millis }

/** The socket (read/write inactivity) timeout in milliseconds. */
fun O_2.d(millis: Long) { socketTimeoutMillis = millis }
