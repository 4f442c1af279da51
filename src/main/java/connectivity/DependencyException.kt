package connectivity

/** A refused dependency request, or (with a code) a state that no branch handles. */
class DependencyException(message: String) : RuntimeException(message) {
    constructor(code: Int) : this("Unexpected state $code")
}
