package vela.fornax.lupus.trace;

public enum OrientationMode {
    DEFAULT, PORTRAIT, LANDSCAPE
}
