package progress

/** The activity that shows the full-screen progress overlay. */
interface ProgressHost {
    fun toggleProgress(visible: Boolean, transparentBackground: Boolean)
}
