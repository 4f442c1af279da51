/*
 * An abstract base that only makes its subclasses Android Parcelable.
 */
package app.model;

import android.os.Parcelable;

public abstract class ParcelableSettings implements Parcelable {
}
