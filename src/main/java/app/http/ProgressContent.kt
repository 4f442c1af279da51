/*
 * Presents another outgoing body as readable-channel content, with reads going through
 * withOperationSize using the call context, the delegate's length and an optional progress
 * listener. Status, headers, length and type all come straight from the delegate.
 */
package app.http

import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HttpStatusCode
import io.ktor.http.content.OutgoingContent
import io.ktor.utils.io.ByteReadChannel
import kotlin.coroutines.CoroutineContext

internal class ProgressContent(
    private val delegate: OutgoingContent,
    private val callContext: CoroutineContext,
    private val progressListener: (suspend (Long, Long) -> Unit)?,
) : OutgoingContent.ReadChannelContent() {
    /**
     * This is built once, at construction, so a channel delegate is read through a single readFrom
     * call, and any other content kind throws here.
     */
    public val channel: ByteReadChannel = when (delegate) {
        is OutgoingContent.ByteArrayContent -> ByteReadChannel(delegate.bytes())
        is OutgoingContent.NoContent -> ByteReadChannel.Empty
        is OutgoingContent.ReadChannelContent -> delegate.readFrom()
        else -> throw NoWhenBranchMatchedException()
    }

    override val status: HttpStatusCode? get() = delegate.status

    override val headers: Headers get() = delegate.headers

    override val contentLength: Long? get() = delegate.contentLength

    override val contentType: ContentType? get() = delegate.contentType

    override fun readFrom(): ByteReadChannel = channel.withOperationSize(callContext, delegate.contentLength, progressListener)
}
