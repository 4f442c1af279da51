package http.header

import app.error.ErrorException
import java.util.Locale

/**
 * A header entry holding a name and one blob, rendered as "name blob". Equality ignores case in
 * both fields, and hashCode lower-cases both under Locale.ROOT to stay consistent with it.
 */
class Token68Value(name: String, val blob: String) : HeaderEntry(name) {
    init {
        // Construction throws ErrorException unless blob passes the validator's isToken or the token68 grammar.
        if(!SettingsContinuation.validator.isToken(blob) && !isToken68(blob)){
            throw ErrorException("Invalid blob value: it should be token68")
        }
    }
    override fun equals(other: Any?): Boolean {
        if(other !is Token68Value) {
            return false
        } else {
            val c: Token68Value = other
            return (c.name.equals(name, ignoreCase = true) && c.blob.equals(this.blob, ignoreCase = true))
        }
    }

    override fun hashCode(): Int {
      return arrayOf(name.lowercase(Locale.ROOT), blob.lowercase(Locale.ROOT)).asList().hashCode()
    }

    override fun format(): String {
      return "$name $blob"
    }

    private fun isToken68(value: String): Boolean {
      // Requires at least one letter, digit or one of - . _ ~ + /, followed only by trailing '='
      // signs. For example, "abc+/==" matches but "a=b" does not. The Regex is compiled again on
      // every call.
      return Regex("[A-Za-z0-9\\-._~+/]+=*").matches(value)
    }

}
