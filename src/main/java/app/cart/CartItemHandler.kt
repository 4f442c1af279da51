/*
 * Adapts an untyped three-argument call for a cart row handler. It casts the first argument to
 * CartItemFromCatalog and narrows the other two Numbers to Int with toInt before calling callback,
 * then returns Unit whatever callback returns.
 */
package app.cart

import app.model.CartItemFromCatalog

class CartItemHandler(
    private val callback: (Any?, Any?, Any?) -> Any?,
    private val kind: Int
) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(
        arg1: Any?,
        arg2: Any?,
        arg3: Any?
    ): Any? {
        // Every kind converts and forwards its arguments the same way.
        when (kind) {
            0 -> callback.invoke(
                arg1 as CartItemFromCatalog,
                (arg2 as Number).toInt(),
                (arg3 as Number).toInt()
            )

            1 -> callback.invoke(
                arg1 as CartItemFromCatalog,
                (arg2 as Number).toInt(),
                (arg3 as Number).toInt()
            )

            else -> callback.invoke(
                arg1 as CartItemFromCatalog,
                (arg2 as Number).toInt(),
                (arg3 as Number).toInt()
            )
        }
        return Unit
    }
}
