package app.action

/** Makes a `when` used as a statement an expression, so the compiler asks for every branch. */
val <T> T.exhaustive: T get() = this
