package com.pelriren.pelnelin.interfaces;

import com.pelriren.pelnelin.results.PelneLinError;

/** Answer of a custom host request, typed by the class that the caller asked for. */
public interface CustomRequestListener<T> {
    void onCustomRequestError(PelneLinError error);

    void onGetCustomResponse(T response);
}
