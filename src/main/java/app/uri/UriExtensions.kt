package app.uri

import android.net.Uri

/** Each query parameter of this URI with its (first) value, in the order the names appear. */
fun Uri.queryParameterPairs(): List<Pair<String, String?>> = queryParameterNames.map { it to getQueryParameter(it) }
