/*
 * Represents a generic type as a raw class, an optional owner and a copy of the type-argument
 * list, and implements ParameterizedType so that it equals any ParameterizedType with the same
 * three parts. Its type name renders the owner or raw class through typeToString and then appends
 * the arguments. A nested instance therefore renders recursively through its own toString.
 */
package reflect

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.ArrayList

class ParameterizedTypeImpl(
    private val rawType: Class<*>,
    private val ownerType: Type?,
    list: ArrayList<Type>,
) : ParameterizedType {
    private val actualTypeArguments: Array<Type> = list.toTypedArray()

    override fun getRawType() = rawType

    override fun getOwnerType() = ownerType

    override fun getActualTypeArguments() = actualTypeArguments

    override fun equals(other: Any?) = other is ParameterizedType
        && rawType == other.rawType
        && ownerType == other.ownerType
        && actualTypeArguments.contentEquals(other.actualTypeArguments)

    override fun getTypeName() = buildString {
        // With an owner, only the simple name follows '$'. For example, owner Outer and raw Inner
        // with a String argument give Outer$Inner<java.lang.String>.
        if (ownerType != null) {
            append(typeToString(ownerType))
            append('$')
            append(rawType.simpleName)
        } else {
            append(typeToString(rawType))
        }
        val params = actualTypeArguments
        if (params.isNotEmpty()) {
            params.joinTo(
                this,
                separator = ", ",
                prefix = "<",
                postfix = ">",
                transform = TypeToStringFunction.TYPE_TO_STRING,
            )
        }
    }

    override fun hashCode() = rawType.hashCode() xor
        (ownerType?.hashCode() ?: 0) xor
        actualTypeArguments.contentHashCode()

    override fun toString() = typeName
}
