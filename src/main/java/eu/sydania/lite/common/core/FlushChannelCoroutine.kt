package eu.sydania.lite.common.core

import navigator.AppNavigator as AppRepository

suspend fun flushChannelCoroutine(channelHolder: AppRepository) = run {
    channelHolder.sessionLock.reset()
    channelHolder.dispatcher.clearState()
    // Signals the flush only after the lock and dispatcher state are reset. The send may suspend.
    channelHolder.flushChannel.send(Unit)
}
