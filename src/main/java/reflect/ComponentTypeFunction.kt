/*
 * Exposes Class.componentType as a reusable function object through one shared companion instance.
 */
package reflect

class ComponentTypeFunction : (Class<*>) -> Class<*>? {
    override fun invoke(clazz: Class<*>) = clazz.componentType
    companion object { val COMPONENT_TYPE = ComponentTypeFunction() }
}
