/*
 * Wraps a downstream FlowCollector and converts each emitted value before passing it on, with kind
 * choosing the conversion. Kinds 0 and 1 treat the emitted value as a decoder or converter and
 * apply it to the stored body with charset and requestInfo. Any other kind ignores the emitted
 * value and forwards either a RequestHelpers result or null.
 */
package transport

import app.auth.remote.RequestHelpers
import converter.ContentDecoder
import converters.DefaultContentConverter
import io.ktor.utils.io.u_2
import java.nio.charset.Charset
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import serialization.SerializationContext
import typeinfo.TypeDescriptor

public class ConvertingCollector : FlowCollector<Any?> {
    // Selects the conversion applied to each emitted value
    public val kind: Int
    public val collector: FlowCollector<Any?>
    public val charset: Charset
    public val requestInfo: TypeDescriptor
    public val body: Any?

    public constructor(
        collector: FlowCollector<Any?>,
        context: SerializationContext,
        charset: Charset,
        requestInfo: TypeDescriptor,
        body: Any?,
    ) {
        // This constructor fixes kind at 2, so emit always takes the else branch; context is not
        // stored.
        kind = 2
        this.collector = collector
        this.charset = charset
        this.requestInfo = requestInfo
        this.body = body
    }

    public constructor(
        collector: FlowCollector<Any?>,
        charset: Charset,
        requestInfo: TypeDescriptor,
        body: u_2,
        kind: Int,
    ) {
        this.kind = kind
        this.collector = collector
        this.charset = charset
        this.requestInfo = requestInfo
        this.body = body
    }

    public override suspend fun emit(value: Any?) {
        collector.emit(
            when (kind) {
                // The casts throw ClassCastException if the emitted value or body has a different
                // type than this kind expects.
                0 -> (value as ContentDecoder).decode(charset, requestInfo, body as u_2)
                1 -> (value as DefaultContentConverter).deserialize(charset, requestInfo, body as u_2)
                else -> if (charset == Charsets.UTF_8 && requestInfo.type == Flow::class) {
                    RequestHelpers.requireNull(requestInfo.kotlinType!!.arguments[0])
                } else {
                    null
                }
            },
        )
    }
}
