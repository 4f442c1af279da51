/*
 * Builds a lookup table sized to ScaleMode.values(3) that maps indices 1 and 2 to themselves;
 * every other slot stays 0.
 */
package app.analytics;

import app.modes.ScaleMode;

public abstract class ModeIndexMap {

    public static final int[] modeIndex;

    static {
        int[] values = new int[ScaleMode.values(3).length];
        modeIndex = values;
        try {
            values[1] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            values[2] = 2;
        } catch (NoSuchFieldError unused2) {
        }
    }
}
