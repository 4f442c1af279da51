package com.pelriren.pelnelin.kernel;

/** Sound that the kernel asks the app to play. */
public enum BeepType {
    SUCCESS,
    FAIL,
    WARN
}
