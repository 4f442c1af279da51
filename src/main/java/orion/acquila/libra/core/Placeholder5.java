package orion.acquila.libra.core;

/**
 * Placeholder class
 */
public class Placeholder5 {
}
