package com.pelriren.pelnelin.model;

/** Part of the app profile that the host sends; the SDK stores it as JSON and hands it on. */
public class MenuOptions {
}
