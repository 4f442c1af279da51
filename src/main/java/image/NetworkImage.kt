package image

import android.widget.ImageView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.bumptech.glide.Glide

/** Shows the image at [url], loaded by Glide; nothing while it loads or when it fails. */
@Composable
fun NetworkImage(url: String, modifier: Modifier) {
    AndroidView(
        factory = { ImageView(it).apply { scaleType = ImageView.ScaleType.FIT_CENTER } },
        modifier = modifier,
        update = { Glide.with(it).load(url).into(it) }
    )
}
