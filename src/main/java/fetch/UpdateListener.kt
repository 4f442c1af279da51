package fetch

/** Listens to a config update stream; hears of its failures. */
fun interface UpdateListener {
    fun onError()
}
