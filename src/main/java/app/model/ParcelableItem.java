/*
 * An abstract base that only declares Android Parcelable for its subclasses.
 */
package app.model;

import android.os.Parcelable;

public abstract class ParcelableItem implements Parcelable {
}
