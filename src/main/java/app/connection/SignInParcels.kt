package app.connection

import android.content.Intent
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.internal.zat
import com.google.android.gms.common.internal.zav

/*
 * The Play services sign-in results that app.payment.ParcelFactory kinds 15-18 read from header-tagged parcels (their field
 * order as the factory reads it). Only the factory builds them.
 */

/** Kind 15: a connection's result code pair and the resolution intent. */
data class ActivityResultData(val versionCode: Int, val resultCode: Int, val intent: Intent?)

/** Kind 16: a token and the granted scopes. */
data class TagList(val token: String?, val scopes: ArrayList<String>?)

/** Kind 17: the account request of a sign-in. */
data class ConnectionInfo(val versionCode: Int, val request: zat?)

/** Kind 18: a sign-in's outcome and the account response. */
data class ServiceConnectionInfo(val versionCode: Int, val result: ConnectionResult?, val response: zav?)
