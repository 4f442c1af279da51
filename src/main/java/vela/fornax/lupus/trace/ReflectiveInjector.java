package vela.fornax.lupus.trace;

/** Base of the classes whose static tables are filled by reflection. */
public class ReflectiveInjector {
}
