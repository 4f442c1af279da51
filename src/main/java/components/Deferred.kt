package components

/** A dependency that may only become available later. */
interface Deferred
