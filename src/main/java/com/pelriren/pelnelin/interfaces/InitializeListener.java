package com.pelriren.pelnelin.interfaces;

import com.pelriren.pelnelin.results.PelneLinError;

import java.util.ArrayList;

public interface InitializeListener {
    void onInitializeError(PelneLinError error);

    void onPOSReady();

    void onPermissionNeed(ArrayList<?> missingPermissions);

    void onRegisterNeed();
}
