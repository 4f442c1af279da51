package com.pelriren.pelnelin.enums;

/** Strong customer authentication that a transaction needs. */
public enum SCAType {
    noSCA,
    PIN,
    reTAP
}
