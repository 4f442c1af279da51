package com.google.android.gms.internal.firebase_auth_api;

/**
 * Stand-in for an internal class of Firebase Auth (not available offline): one enrolled second factor of a user as the
 * sign-in service reports it. Only the getters that app.common.util.CommonUtils.convertFactor reads.
 */
public final class zzafr {
    private final long enrolledAt;
    private final Object totpInfo;
    private final String factorId;
    private final String displayName;
    private final String phoneNumber;

    public zzafr(long enrolledAt, Object totpInfo, String factorId, String displayName, String phoneNumber) {
        this.enrolledAt = enrolledAt;
        this.totpInfo = totpInfo;
        this.factorId = factorId;
        this.displayName = displayName;
        this.phoneNumber = phoneNumber;
    }

    /** Enrollment time. */
    public long zza() { return enrolledAt; }

    /** The TOTP details, null for other factors. */
    public Object zzb() { return totpInfo; }

    /** The factor's id. */
    public String zzc() { return factorId; }

    /** The name the user gave the factor. */
    public String zzd() { return displayName; }

    /** The phone number, null or empty for other factors. */
    public String zze() { return phoneNumber; }
}
