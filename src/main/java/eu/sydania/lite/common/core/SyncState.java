/*
 * An empty abstract base for sync states such as Progress. It declares no members.
 */
package eu.sydania.lite.common.core;

public abstract class SyncState {
}
