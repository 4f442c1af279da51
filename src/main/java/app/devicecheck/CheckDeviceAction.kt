package app.devicecheck

/** What the device-check screen asks CheckDeviceViewModel.onAction to do. */
enum class CheckDeviceAction { ReportAction, LogoutClickAction, LogoutConfirmAction, RetryAction }
