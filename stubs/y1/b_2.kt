package y1

/**
 * Stand-in for the minified Firebase components library: a component registration for [type], built in place
 * (kind [e], factory [f], dependencies [deps]); [b] checks that a factory is set.
 */
class b_2 private constructor(@JvmField val type: Class<*>) {
    @JvmField var e: Int = 0
    @JvmField var f: Any? = null
    @JvmField val deps: MutableList<h_2> = ArrayList()

    fun a(dependency: h_2): b_2 {
        require(dependency.type != type) { "Components are not allowed to depend on interfaces they themselves provide." }
        deps.add(dependency)
        return this
    }

    fun b(): b_2 {
        checkNotNull(f) { "Missing required property: factory." }
        return this
    }

    companion object {
        @JvmStatic fun a(type: Class<*>): b_2 = b_2(type)
    }
}
