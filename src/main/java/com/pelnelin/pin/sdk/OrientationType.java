package com.pelnelin.pin.sdk;

/** Screen orientation in which the PIN pad is shown. */
public enum OrientationType {
    Portrait,
    Landscape
}
