package app.ecr

/** The protocol-17 variant spoken with the cash register. */
enum class Dialect {
    NEXI,
    INGENICO
}
