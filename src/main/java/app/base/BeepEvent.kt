package app.base

/**
 * A one-time signal in a view state (a sound, a dialog, a picker), with an optional payload. The
 * state may be rendered many times; the event is handed on only the first time it is consumed.
 */
open class BeepEvent(val reason: Any? = null) {
    private var consumed = false

    fun consume(block: (Any?) -> Any?) {
        if (consumed) return
        consumed = true
        block(reason)
    }

    fun subscribe(block: (Any?) -> Any?) = consume(block)

    fun play(block: (Any?) -> Any?) = consume(block)

    fun onRetry(block: (Any?) -> Any?) = consume(block)

    fun handle(block: (Any?) -> Any?) = consume(block)
}
