package app.system

/** Device memory class, set once at start by BaseApplication (less than 3 GiB of RAM counts as low memory). */
object SystemMemoryService {
    @JvmStatic
    var isLowMemoryDevice: Boolean = false
}
