package com.pelriren.pelnelin.interfaces;

import com.pelriren.pelnelin.model.response.SettleResponse;
import com.pelriren.pelnelin.results.PelneLinError;

public interface SettleListener {
    void onSuccess(SettleResponse response);

    void onError(PelneLinError error);
}
