/*
 * An empty public class that declares no fields, constructors or methods.
 */
package orion.acquila.libra.core;

public class PlaceholderOne {}
