/*
 * Exposes NavigationRoutesCompanion.INSTANCE as the interface constant Companion.
 */
package app.main;

public interface NavigationRoutes {

   NavigationRoutesCompanion Companion = NavigationRoutesCompanion.INSTANCE;
}
