/*
 * Final class with no members, so it carries no constants and no behavior.
 */
package eu.sydania.lite.common.core;

public final class Constants {
}
