package orion.acquila.libra.core;

/** Which of the kernel's configurations a data block sets. */
public enum ConfigType {
    TERMINAL
}
