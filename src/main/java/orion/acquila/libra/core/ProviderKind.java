package orion.acquila.libra.core;

/** Which storage DeviceState.getStorageUsage measures. */
public enum ProviderKind {
    INTERNAL,
    EXTERNAL
}
