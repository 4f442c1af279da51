package com.pelriren.pelnelin.interfaces;

import com.pelriren.pelnelin.results.PelneLinError;

public interface CheckPOSServiceListener {
    void onCheckPOSError(PelneLinError error);

    void onCheckPOSSuccess();
}
