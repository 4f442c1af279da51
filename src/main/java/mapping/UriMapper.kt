/*
 * Converts request data of one of several shapes into another form, with the integer passed at
 * construction choosing the conversion. Each branch casts the input to the single type it expects,
 * so data of the wrong type fails with a ClassCastException. Branches that cannot handle a valid
 * input return null.
 */
package mapping

import android.content.res.Resources
import android.net.Uri
import imageloading.Options
import java.io.File
import java.nio.ByteBuffer
import okhttp3.HttpUrl
import uriutils.isAndroidResourceUri

/** Maps request data to another data type; [type] selects which mapping is applied. */
public class UriMapper(public val type: Int) {
  /**
   * Only type 4 can throw an IllegalStateException, for a resource name it cannot resolve.
   */
  public fun map(data: Any, options: Options): Any? {
    when (type) {
      0 -> return ByteBuffer.wrap(data as ByteArray)
      1 -> {
        val uri = data as Uri
        if (uri.isAndroidResourceUri) {
          return null
        }

        val scheme = uri.scheme
        if (scheme != null && scheme != "file") return null
        // The path must be absolute and have at least one segment, so "file:/" returns null.
        if (!uri.path.orEmpty().startsWith('/') || uri.pathSegments.firstOrNull() == null) return null

        val fileUri = if (uri.scheme != null) uri.buildUpon().scheme(null).build() else uri
        return File(fileUri.toString())
      }
      2 -> return (data as HttpUrl).toString()
      3 -> {
        val context = options.context
        val resId = (data as Number).toInt()
        try {
          // A missing id can either throw or yield a null name, and both cases return null.
          if (context.resources.getResourceEntryName(resId) == null) return null
        } catch (e: Resources.NotFoundException) {
          return null
        }
        return Uri.parse("android.resource://${context.packageName}/$resId")
      }
      4 -> {
        val uri = data as Uri
        if (uri.scheme == "android.resource") {
          val authority = uri.authority
          if (authority != null && !authority.isBlank() && uri.pathSegments.size == 2) {
            val packageName = uri.authority.orEmpty()
            val resources = options.context.packageManager.getResourcesForApplication(packageName)
            val pathSegments = uri.pathSegments
            val resType = pathSegments[0]
            // Resolve the resource name to its numeric id.
            val id = resources.getIdentifier(pathSegments[1], resType, packageName)
            // getIdentifier returns 0 when no resource matches, and the check turns that into an
            // IllegalStateException.
            check(id != 0) { "Invalid android.resource URI: $uri" }
            return Uri.parse("android.resource://$packageName/$id")
          }
        }
        return null
      }
      else -> return Uri.parse(data as String)
    }
  }
}
