package com.pelriren.pelnelin.interfaces;

import com.pelriren.pelnelin.results.PelneLinError;

public interface CheckAppVersionListener {
    void onValid();

    void onUpdateRequired();

    void onForceUpdateRequired();

    void onCheckAppVersionError(PelneLinError error);
}
