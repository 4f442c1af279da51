/*
 * Failure outcome of a register call carrying a PelneLinError; equality and hash depend only on
 * that error, so it behaves like a data class.
 */
package eu.sydania.lite.common.core

import com.pelriren.pelnelin.results.PelneLinError

class RegisterErrorState(val error: PelneLinError) : RegisterResult() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RegisterErrorState) return false

        if (error != other.error) return false
        return true
    }

    override fun hashCode(): Int {
        return error.hashCode()
    }

    override fun toString(): String {
        return "RegisterError(error=$error)"
    }
}
