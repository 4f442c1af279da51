/*
 * Empty abstract base that RegisterErrorGeneric and RegisterErrorWithMessage extend.
 */
package eu.sydania.lite.common.core;

public abstract class RegisterResult {
}
