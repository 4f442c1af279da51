/*
 * Groups JVM-static helpers. Two strict lookups map state codes 1 to 4 to booleans, an offset step
 * is fed through a Codec, and there is an IO scope builder, a null check and a body-type setter.
 */
@file:JvmName("RequestHelpers")

package app.auth.remote

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.util.reflect.TypeInfo
import io.ktor.utils.io.InternalAPI
import java.lang.reflect.Type
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import vela.fornax.lupus.trace.Codec

/** Small helpers shared by the HTTP and scope code. */
object RequestHelpers {
    // Only the values 1 to 4 are valid; anything else throws.
    @JvmStatic
    fun Int.isOkState(): Boolean {
        return when (this) {
            1,
            2 -> true

            3,
            4 -> false

            else -> throw NullPointerException()
        }
    }

    // Only the values 1 to 4 are valid; anything else, null too, throws.
    @JvmStatic
    fun Int?.isSuccessState(): Boolean {
        // Unlike isOkState, 3 maps to true and 2 to false here.
        return when (this) {
            1 -> true
            2 -> false
            3 -> true
            4 -> false
            else -> throw NullPointerException()
        }
    }

    @JvmStatic
    fun Int.applyOffset(offsetX: Int, offsetY: Int, codec: Codec): Int {
        // For example, 10.applyOffset(3, 5, codec) passes 8 to codec.reduce, and the sum wraps on
        // Int overflow first.
        return codec.reduce(this + offsetX - offsetY)
    }

    @JvmStatic
    fun createIoScope(job: CompletableJob): CoroutineScope {
        // Cancelling the given job cancels every coroutine in this scope.
        return CoroutineScope(job + Dispatchers.IO)
    }

    @JvmStatic
    fun requireNull(value: Any?) {
        if (value != null) {
            throw ClassCastException()
        }
    }

    @JvmStatic
    @OptIn(InternalAPI::class)
    fun setBodyType(kClass: KClass<*>, type: Type, kType: KType, builder: HttpRequestBuilder) {
        // Content negotiation reads bodyType to pick the body's serializer.
        builder.bodyType = TypeInfo(kClass, type, kType)
    }
}
