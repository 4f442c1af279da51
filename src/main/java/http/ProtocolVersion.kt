package http

/**
 * Protocol name with major and minor version, e.g. HTTP/1.1 or HTTP/2.0.
 */
data class ProtocolVersion(
    val protocol: String,
    val major: Int,
    val minor: Int
) {
    /**
     * Always prints the minor version, so HTTP_2 renders as "HTTP/2.0", never "HTTP/2".
     */
    override fun toString(): String {
        return "$protocol/$major.$minor"
    }

    companion object {
        val HTTP_2 = ProtocolVersion("HTTP", 2, 0)
        val HTTP_1_1 = ProtocolVersion("HTTP", 1, 1)
        val HTTP_1_0 = ProtocolVersion("HTTP", 1, 0)
        val SPDY_3 = ProtocolVersion("SPDY", 3, 0)
        val QUIC_1 = ProtocolVersion("QUIC", 1, 0)
    }
}
