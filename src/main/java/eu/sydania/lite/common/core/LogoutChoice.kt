package eu.sydania.lite.common.core

/** What the user picked on the logout prompt (CaptureFunction kind 27 acts on it). */
enum class LogoutChoice { LOGOUT, DISMISS, SWITCH_USER, CANCEL }
