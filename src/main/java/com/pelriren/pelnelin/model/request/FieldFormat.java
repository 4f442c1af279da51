package com.pelriren.pelnelin.model.request;

/** Format of a tagged field value: plain text, or hex-encoded bytes. */
public enum FieldFormat {
    ANS,
    HEX
}
