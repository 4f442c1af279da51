package printer

/** The printer could not be reached (e.g. no context to bind it from). */
class PrinterException(message: String) : Exception(message)
