/*
 * Returns mapper's result for the item at the given index. Every kind does the same lookup, and an
 * index outside items throws.
 */
package app.cart

import kotlin.jvm.internal.Lambda

class CartItemMapper(
    private val items: List<Any?>,
    private val kind: Int,
    private val mapper: (Any?) -> Any?
) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> mapper.invoke(items[(arg as Number).toInt()])
        1 -> mapper.invoke(items[(arg as Number).toInt()])
        else -> mapper.invoke(items[(arg as Number).toInt()])
    }
}
