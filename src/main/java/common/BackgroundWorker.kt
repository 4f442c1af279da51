package common

/** Runs submitted tasks off the caller's thread. */
fun interface BackgroundWorker {
    fun submit(task: Runnable)
}
