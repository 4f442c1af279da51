package app.credential

// Stand-ins for Firebase Auth's second-factor descriptions (MultiFactorInfo and its phone/TOTP kinds; the sign-in
// service is not available offline): what app.common.util.CommonUtils.convertFactor builds from a zzafr.

/** One second factor of a user: its name, id and enrollment time. */
abstract class AuthFactor(val displayName: String?, val factorId: String?, val enrollmentTimestamp: Long)

/** A factor that sends a code to [phoneNumber]. */
class PhoneFactor(displayName: String?, factorId: String?, enrollmentTimestamp: Long, val phoneNumber: String) :
    AuthFactor(displayName, factorId, enrollmentTimestamp)

/** A factor of an authenticator app. */
class TotpFactor(displayName: String?, factorId: String?, enrollmentTimestamp: Long, val totpInfo: Any) :
    AuthFactor(displayName, factorId, enrollmentTimestamp)
