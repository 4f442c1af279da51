package app.environment

import eu.sydania.lite.common.core.DecimalKey
import eu.sydania.lite.common.core.EnvironmentConfig

/** The backend environments the web-socket URL is chosen by (SwitchLambda's getWebSocketUrl). */
enum class Environment { Dev, Staging, Sandbox, Prod }

/** The configured backend as an [Environment]: a release build talks to Prod, a sandbox build to Sandbox. */
fun EnvironmentConfig.environment(): Environment = when (getEnvironment()) {
    DecimalKey.Release -> Environment.Prod
    DecimalKey.Sandbox -> Environment.Sandbox
}
