/*
 * An abstract base that adds the Android Parcelable interface and nothing else.
 */
package app.model;

import android.os.Parcelable;

public abstract class ParcelableRecord2 implements Parcelable {
}
