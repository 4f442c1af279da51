package app.cart

import kotlin.jvm.internal.Lambda

// Looks up the item at the given index and yields no value
class CartIndexProbe(
    private val items: List<Any?>,
    private val kind: Int
) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            // The result is discarded, but the lookup still throws IndexOutOfBoundsException for
            // an index outside items.
            items[(arg as Number).toInt()]
            null
        }

        else -> {
            items[(arg as Number).toInt()]
            null
        }
    }
}
