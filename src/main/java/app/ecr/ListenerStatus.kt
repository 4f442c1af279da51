package app.ecr

/** What the ECR listener is doing. */
enum class ListenerStatus {
    Stopped,
    Listening,
    ClientConnected,
    Processing
}
