package com.pelriren.pelnelin.interfaces;

import com.pelriren.pelnelin.results.PelneLinError;

public interface RegisterListener {
    void onRegisterError(PelneLinError error);

    void onRegisterSuccess();
}
