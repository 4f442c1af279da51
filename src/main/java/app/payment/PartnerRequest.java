package app.payment;

import android.os.Parcelable;

/**
 * Parcelable base type with no members of its own.
 */
public abstract class PartnerRequest implements Parcelable {
}
