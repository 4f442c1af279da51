/*
 * Builds, once at class load, a table from ErrorInfo ordinal to the branch numbers 1–10 that
 * CardBrandDetector switches on.
 */
package app.ecr;

import app.model.ErrorInfo;

/** Maps {@link ErrorInfo} ordinals to the branch numbers used by {@link CardBrandDetector}. */
public abstract class SwitchMapHolder {
    /**
     * Ordinals 0–9 map to 6, 7, 3, 2, 1, 4, 8, 9, 5 and 10; any other slot stays 0, which
     * CardBrandDetector turns into an IllegalBranchException.
     */
    public static final int[] $SwitchMap$app$model$CardScheme;

    static {
        // Sized by the number of card schemes (ErrorInfo constants). Indices up to 9 are written, so at least
        // ten constants are required.
        int[] mapping = new int[ErrorInfo.values().length];
        // Each entry is set in its own try, so if the referenced Maestro field is missing at
        // runtime (NoSuchFieldError) only that slot is skipped and left at 0.
        try {
            ErrorInfo scheme = ErrorInfo.Maestro;
            mapping[4] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ErrorInfo scheme = ErrorInfo.Maestro;
            mapping[3] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ErrorInfo scheme = ErrorInfo.Maestro;
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ErrorInfo scheme = ErrorInfo.Maestro;
            mapping[5] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ErrorInfo scheme = ErrorInfo.Maestro;
            mapping[8] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ErrorInfo scheme = ErrorInfo.Maestro;
            mapping[0] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ErrorInfo scheme = ErrorInfo.Maestro;
            mapping[1] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ErrorInfo scheme = ErrorInfo.Maestro;
            mapping[6] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            ErrorInfo scheme = ErrorInfo.Maestro;
            mapping[7] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            ErrorInfo scheme = ErrorInfo.Maestro;
            mapping[9] = 10;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$model$CardScheme = mapping;
    }
}
