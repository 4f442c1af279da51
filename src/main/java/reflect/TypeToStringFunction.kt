/*
 * Wraps typeToString as a function object so that joinTo can use it as a transform.
 */
package reflect

import java.lang.reflect.Type

class TypeToStringFunction : (Type) -> String {
    override fun invoke(type: Type): String = typeToString(type)
    companion object { val TYPE_TO_STRING = TypeToStringFunction() }
}
