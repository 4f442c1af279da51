/*
 * An empty abstract base type that gives subclasses no state or behaviour.
 */
package eu.sydania.lite.common.core;

public abstract class ResultBase {
}
