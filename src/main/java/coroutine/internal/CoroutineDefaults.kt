/*
 * Holds static helpers: a frame check with an empty body, boxing of an Int into a new Integer, a
 * fixed default DeeplinkUriFactory, and a mutable shared one that starts as null.
 */
package coroutine.internal

import deeplink.DeeplinkUriFactory

public object CoroutineDefaults {
  // Only checks that the frame is not null.
  @JvmStatic
  public fun requireFrame(frame: Continuation<*>) {}

  @JvmStatic
  public fun boxInt(i: Int): java.lang.Integer {
    return java.lang.Integer(i)
  }

  @JvmField
  public val defaultOptions: DeeplinkUriFactory = DeeplinkUriFactory(null, null, null, 10)

  @JvmField
  public var sharedOptions: DeeplinkUriFactory? = null
}
