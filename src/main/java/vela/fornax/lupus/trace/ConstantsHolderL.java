/*
 * Declares nothing but a private constructor, so no other class can instantiate it.
 */
package vela.fornax.lupus.trace;

public final class ConstantsHolderL {

    private ConstantsHolderL() {}
}
