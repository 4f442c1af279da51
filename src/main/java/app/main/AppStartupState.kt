package app.main

/** The stage of the program's start that BaseApplication and OverlayServiceStarter wait on. */
enum class AppStartupState {
    Starting,
    Ready,
}
