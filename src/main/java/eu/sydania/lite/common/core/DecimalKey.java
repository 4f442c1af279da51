package eu.sydania.lite.common.core;

/** The backend environment that the app talks to. */
public enum DecimalKey {
    Release,
    Sandbox,
}
