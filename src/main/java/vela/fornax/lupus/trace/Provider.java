package vela.fornax.lupus.trace;

/** The shared provider that {@link InstanceLoader} reads from a static field. */
public class Provider {
}
