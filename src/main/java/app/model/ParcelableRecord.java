/*
 * An abstract base whose only role is to mark subclasses as Android Parcelable.
 */
package app.model;

import android.os.Parcelable;

public abstract class ParcelableRecord implements Parcelable {
}
