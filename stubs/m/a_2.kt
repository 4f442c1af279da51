package m

import android.content.Context
import com.bumptech.glide.Glide
import w.ImageRequest

/**
 * Stand-in for the image-loading library's loader (an outside library whose names are minified): it hands each
 * request on to Glide, which loads the request's data (a drawable resource id) into the target's view with the
 * request's transformations.
 */
class a_2 private constructor() {
    fun b(request: ImageRequest) {
        val target = request.target ?: return
        var load = Glide.with(target.view).load(request.data)
        if (request.transformations.isNotEmpty()) load = load.transform(*request.transformations.toTypedArray())
        load.into(target.view)
    }

    companion object {
        private val loader = a_2()

        /** The app's loader. */
        fun a(context: Context): a_2 = loader
    }
}
