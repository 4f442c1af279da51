/*
 * Empty abstract base type with no members; it adds no state or behavior of its own.
 */
package eu.sydania.lite.common.core;

public abstract class RegisterState {
}
