/*
 * Resets the navigator's session lock and dispatcher state, then sends one signal on its flush
 * channel.
 */
package eu.sydania.lite.common.core

import navigator.AppNavigator

suspend fun flushChannelCoroutine(channelHolder: AppNavigator) = run {
    channelHolder.sessionLock.reset()
    channelHolder.dispatcher.clearState()
    channelHolder.flushChannel.send(Unit)
}
