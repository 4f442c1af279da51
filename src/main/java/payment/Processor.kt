package payment

/** A payment processor, known by its name. */
interface Processor {
    val name: String
}
