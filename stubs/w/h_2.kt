package w

import android.content.Context

/**
 * Stand-in for the image-loading library's request builder (an outside library whose names are minified): the data
 * to load ([c_2], a drawable resource id), the target ([d_2]) and the transformations ([l]); [a] builds the request.
 * [H], [I] and [O] are settings that the activity clears and that this loader has no use for.
 */
class h_2(context: Context) {
    @JvmField var c_2: Any? = null
    @JvmField var d_2: y.a_2? = null
    @JvmField var H: Any? = null
    @JvmField var I: Any? = null
    @JvmField var O: Int = 0
    @JvmField var l: List<z.a_2> = emptyList()

    fun a(): ImageRequest = ImageRequest(c_2, d_2, l.toList())
}

/** What to load ([data]), where to show it ([target]) and how to change it first ([transformations]). */
class ImageRequest(val data: Any?, val target: y.a_2?, val transformations: List<z.a_2>)
