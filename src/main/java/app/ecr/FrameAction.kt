/*
 * Wraps one of two deferred actions behind a single no-argument function: kind 0 builds a log line
 * for an outgoing ECR frame, and kind 1 passes a tip option to a click callback. Each public
 * constructor fixes the kind, so the casts in invoke match what was stored.
 */
package app.ecr

import app.norvanix.ClickOption
import app.norvanix.TipOption

internal class FrameAction private constructor(
    private val kind: Int,
    private val retransmit: Int,
    private val target: Any,
    private val data: Any,
) : () -> Any {

    constructor(retransmit: Int, session: EcrListener, frame: ByteArray) : this(0, retransmit, session, frame)

    constructor(onSelect: (ClickOption) -> Unit, option: TipOption, index: Int) : this(1, index, onSelect, option)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any =
        when (kind) {
            0 -> {
                // Retransmit 2 appends " (retransmit 2)", while 0 appends nothing.
                val suffix = if (retransmit > 0) " (retransmit $retransmit)" else ""
                val session = target as EcrListener
                val dialect = session.dialect ?: session.resolveDialect()
                val message = data as ByteArray
                // Payload sits between the leading start byte and the two trailing bytes.
                val text =
                    if (message.size < 3) null
                    else String(message, 1, message.size - 3, Charsets.UTF_8)
                "ECR17 >> [$dialect] ${text ?: ""}$suffix"
            }
            else -> (target as (ClickOption) -> Unit).invoke(ClickOption(data as TipOption, retransmit))
        }
}
