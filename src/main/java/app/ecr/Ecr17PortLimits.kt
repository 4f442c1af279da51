package app.ecr

/** The TCP ports the ECR listener may be set to: unprivileged ports only, the default 10000 among them. */
object Ecr17PortLimits {
    val range: IntRange = 1024..65535

    val validPorts: IntRange get() = range

    val portRange: IntRange get() = range
}
