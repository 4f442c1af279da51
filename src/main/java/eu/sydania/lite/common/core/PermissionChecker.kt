package eu.sydania.lite.common.core

import android.content.Context

/** Runtime-permission checks against the application context, as the terminal services are given it. */
class PermissionChecker(val context: Context)
