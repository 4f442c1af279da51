package app.payment

/** Whether the app's process is in the foreground. */
enum class AppLifecycleState {
    OnForeground,
    OnBackground,
}
