package app.ui.size

/** One side of the size an image is loaded at: a number of pixels ([PixelSize]) or no limit ([ImageDefaults.Unbounded]). */
sealed class Dimension

data class PixelSize(val px: Int) : Dimension()

object ImageDefaults {
    /** No limit on that side: the image keeps its own size there. */
    val Unbounded: Dimension = UnboundedDimension
}

private data object UnboundedDimension : Dimension()

/** The largest size an image is loaded at, side by side; [Unspecified]: no limit on either side. */
data class SizeConstraints(val width: Dimension, val height: Dimension) {
    companion object {
        val Unspecified = SizeConstraints(ImageDefaults.Unbounded, ImageDefaults.Unbounded)
    }
}
