package y

import android.widget.ImageView

/** Stand-in for the image-loading library's view target (an outside library whose names are minified): the view to show the image in. */
class a_2(@JvmField val view: ImageView)
