/*
 * Holds one configuration block per kind and runs it against the receiver it is given. Kind 0 is
 * the entry block: it builds new configurators with kinds 1 to 4 over the same settings, and kind
 * 2 builds kind 5. As a result, settings.json and settings.localeSettings are read only when a
 * nested block runs.
 */
package app.realtime

/**
 * Configuration blocks for the HTTP client and its plugins; [kind] selects which block runs.
 */
class HttpClientConfigurator(
    val settings: OrderSubmitter,
    val kind: Int
) : (Any?) -> Unit {

    /**
     * Each branch casts the receiver to the type its block expects, so a receiver that does not
     * match the kind throws ClassCastException.
     */
    override fun invoke(receiver: Any?) {
        when (kind) {
            0 -> (receiver as M5.g).also { config ->
                config.a(U5.h_2.c_2, HttpClientConfigurator(settings, 1))
                config.a(io.ktor.client.plugins.auth.g.b, HttpClientConfigurator(settings, 2))
                config.f = true
                S5.y_2.a(config, HttpClientConfigurator(settings, 3))
                config.a(V5.j_2.e, InstallLambda(0))
                config.a(S5.T.d, InstallLambda(1))
                S5.i_2.a(config, HttpClientConfigurator(settings, 4))
            }
            1 -> (receiver as U5.c).also { config ->
                i6.c.a(config, settings.json)
            }
            2 -> (receiver as io.ktor.client.plugins.auth.g).also { config ->
                W6.k_2.c(config, HttpClientConfigurator(settings, 5))
            }
            3 -> (receiver as S5.t_2).also { config ->
                config.a(P6.a_2.n(settings.json))
            }
            // The language comes from the current locale when this block runs, not when the
            // configurator is constructed.
            4 -> (receiver as S5.f).also { config ->
                a.a_2.l(config, "Accept-Language", B2.u_2.h(settings.localeSettings.current().language))
            }
            else -> (receiver as T5.g).also { config ->
                config.b = ServiceFlushLambda(settings, null)
                config.a = TokenRefresher(settings, null)
                config.c = InstallLambda(2)
            }
        }
    }

}
