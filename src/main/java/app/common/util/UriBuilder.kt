package app.common.util

import android.net.Uri

// Moved out of the CommonUtils hub (which waits on unserved library internals) for DeeplinkViewModel.
fun buildUri(block: Uri.Builder.() -> Unit): Uri {
    val uri = Uri.Builder()
    block(uri)
    return uri.build()
}
