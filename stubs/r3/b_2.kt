package r3

/** Stand-in for a minified library check: [value] must not be null. */
object b_2 {
    @JvmStatic fun e(value: Any?) {
        if (value == null) throw NullPointerException()
    }
}
