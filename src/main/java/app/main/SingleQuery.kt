package app.main

// The arguments of the database queries whose statements CaptureFunction kinds 21-26 bind (no file builds one yet).

/** A query with one string argument, bound at index 0. */
class SingleQuery(val argument: String)

/** A query with two string arguments, bound at indexes 0 and 1. */
class PairQuery(val firstArgument: String, val secondArgument: String)
