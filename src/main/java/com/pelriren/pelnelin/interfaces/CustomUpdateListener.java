package com.pelriren.pelnelin.interfaces;

import com.pelriren.pelnelin.model.response.CustomUIResponse;

public interface CustomUpdateListener {
    void onUIUpdated(CustomUIResponse response);
}
