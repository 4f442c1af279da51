package com.pelriren.pelnelin.interfaces;

import com.pelriren.pelnelin.results.PelneLinError;

public interface PelneLinActionListener {
    void onSuccess();

    void onError(PelneLinError error);
}
