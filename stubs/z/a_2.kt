package z

import com.bumptech.glide.load.resource.bitmap.CircleCrop

/**
 * Stand-in for the image-loading library's one transformation that takes no settings (an outside library whose
 * names are minified): the image cropped to the largest centred circle (Glide's).
 */
class a_2 : CircleCrop()
