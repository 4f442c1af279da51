package http.header

import app.error.ErrorException
import app.support.helpers.requireNonNullMessage
import http.ApiClientCompanion
import java.util.Locale

/**
 * A header entry made of a name and a list of name=value parameters, validated at construction and
 * rendered by format. Equality ignores the case of the name but compares parameters exactly.
 * hashCode uses the name lower-cased under Locale.ROOT, so equal objects hash alike.
 */
class ParamValue(name: String, val encoding: Int, val parameters: List<ApiClientCompanion>) : HeaderEntry(name) {
    init {
        // An encoding of 0 is rejected as null, and any parameter name failing isToken throws
        // ErrorException.
        requireNonNullMessage(encoding, "encoding")
        for(b: ApiClientCompanion in parameters) {
            if(!SettingsContinuation.validator.isToken(b.name)){
                throw ErrorException("Parameter name should be a token")
            }
        }
    }
    override fun equals(other: Any?): Boolean {
        if(other !is ParamValue) {
            return false
        } else {
            val b: ParamValue = other
           return (b.name.equals(this.name, ignoreCase = true) && b.parameters == parameters)
        }
    }
 override fun hashCode(): Int {
     return arrayOf(this.name.lowercase(Locale.ROOT), this.parameters).asList().hashCode()
 }

    @Suppress("UNCHECKED_CAST")
     public override fun format(): String{
        val a: Int = this.encoding
        requireNonNullMessage(a, "encoding")
        val b: List<ApiClientCompanion> = this.parameters
        if(!b.isEmpty()) {
           // Kind 0 ArgBinder formats each parameter, using encoding as its quoting mode. For
           // example, name "Bearer" with parameters a=1 and b=2 gives "Bearer a=1, b=2" when no
           // quoting applies.
           return b.joinToString(separator =", ", prefix = "$name ", transform = ArgBinder(this, a, 0) as (ApiClientCompanion) -> CharSequence)
        } else {
            // With no parameters the result is the bare name, with no trailing space.
            return name
        }
    }
}
