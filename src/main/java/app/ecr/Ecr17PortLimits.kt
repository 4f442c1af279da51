package app.ecr

/** The TCP ports the cash register (ECR17) listener may be set to; the default is 10000. */
object Ecr17PortLimits {
    val range: IntRange = 1024..65535

    val validPorts: IntRange get() = range

    val portRange: IntRange get() = range
}
