package app.device

import android.content.Context

/**
 * The object the container builds as KeyValueStore(context, 3) and hands to the web-to-app controller as its appId;
 * [kind] is the variant the container asks for. No reader calls a member of it yet.
 */
class KeyValueStore(val context: Context, val kind: Int)
