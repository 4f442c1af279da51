package com.pelriren.pelnelin.interfaces;

/** Set through PelneLinInfo.setDetectionListener; the SDK holds it for the app. */
public interface DetectionListener {
}
