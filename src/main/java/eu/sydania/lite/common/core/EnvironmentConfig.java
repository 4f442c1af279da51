/*
 * Supplies an API key, a base URL and an environment; the default isRelease and isSandbox checks
 * compare the environment by identity against DecimalKey constants.
 */
package eu.sydania.lite.common.core;

public interface EnvironmentConfig {
    String getApiKey();

    String getBaseUrl();

    DecimalKey getEnvironment();

    public default boolean isRelease() {
        return this.getEnvironment() == DecimalKey.Release;
    }

    public default boolean isSandbox() {
        return this.getEnvironment() == DecimalKey.Sandbox;
    }
}
