/*
 * Singleton RegisterResult variant with no fields, reached through INSTANCE.
 */
package eu.sydania.lite.common.core;

public final class RegisterErrorGeneric extends RegisterResult {
    public static final RegisterErrorGeneric INSTANCE = new RegisterErrorGeneric();
}
