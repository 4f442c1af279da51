package eu.sydania.lite.common.core;

/**
 * Marker interface with no methods; implementing it adds no behavior.
 */
public interface ResultMarker {
}
