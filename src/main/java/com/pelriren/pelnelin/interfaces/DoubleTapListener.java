package com.pelriren.pelnelin.interfaces;

import com.pelriren.pelnelin.model.entity.CardAppInfo;

import java.util.List;

public interface DoubleTapListener {
    void onDoubleTapNeeded(List<CardAppInfo> cardApps);
}
