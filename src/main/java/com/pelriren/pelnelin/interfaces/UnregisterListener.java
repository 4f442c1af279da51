package com.pelriren.pelnelin.interfaces;

import com.pelriren.pelnelin.results.PelneLinError;

public interface UnregisterListener {
    void onUnregisterSuccess();

    void onUnregisterError(PelneLinError error);
}
