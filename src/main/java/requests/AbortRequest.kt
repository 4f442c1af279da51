package requests

/** A request to abort the running payment (by status query, by payment, or locally). */
interface AbortRequest
