package gc

/** The platform a garbage collector runs on. */
interface Platform
