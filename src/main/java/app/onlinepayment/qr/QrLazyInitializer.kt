/*
 * Reads the fragment's navigation key and casts it to OnlineQrKey.
 */
package app.onlinepayment.qr

import app.navigation.requireKey

internal class QrLazyInitializer(private val fragment: OnlineQrFragment) :
  Function0<OnlineQrKey> {
  override fun invoke(): OnlineQrKey = fragment.requireKey<Any>() as OnlineQrKey
}
