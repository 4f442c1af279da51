/*
 * RegisterResult variant whose error text is fixed, so every instance equals every other, shares
 * one hash and prints the same string.
 */
package eu.sydania.lite.common.core;

public final class RegisterErrorWithMessage extends RegisterResult {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RegisterErrorWithMessage)) {
            return false;
        }
        // The error message is a fixed constant, so both sides always match
        if (!"Error initiating terminal".equals("Error initiating terminal")) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 380700686;
    }

    @Override
    public final String toString() {
        // The message appears only in this text; the class has no field that holds it.
        return "RegisterErrorWithMessage(errorMessage=Error initiating terminal)";
    }
}
