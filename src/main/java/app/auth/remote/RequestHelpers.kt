@file:JvmName("RequestHelpers")

package app.auth.remote

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.util.reflect.TypeInfo
import java.lang.reflect.Type
import kotlin.reflect.KClass
import kotlin.reflect.KType
import vela.fornax.lupus.trace.Codec

// Only the values 1 to 4 are valid; anything else throws.
fun Int.isOkState(): Boolean {
    return when (this) {
        1,
        2 -> true

        3,
        4 -> false

        else -> throw NullPointerException()
    }
}

// Only the values 1 to 4 are valid; anything else throws.
fun Int.isSuccessState(): Boolean {
    return when (this) {
        1 -> true
        2 -> false
        3 -> true
        4 -> false
        else -> throw NullPointerException()
    }
}

/**
 * The offsets are applied before reducing, so 10 with offsetX 3 and offsetY 5 gives reduce(8).
 */
fun Int.applyOffset(offsetX: Int, offsetY: Int, codec: Codec): Int {
    return codec.reduce(this + offsetX - offsetY)
}

/**
 * Returns normally only for null.
 */
fun Any?.requireNull() {
    if (this != null) {
        throw ClassCastException()
    }
}

fun setBodyType(kClass: KClass<*>, type: Type, kType: KType, builder: HttpRequestBuilder) {
    builder.bodyType = TypeInfo(kClass, type, kType)
}
