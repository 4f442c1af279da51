package grpc

import connectivity.ConnectivityState

/** Holds a network channel and reports its state changes. */
interface ChannelHolder {
    val channel: Channel

    /** Runs [task] once the channel leaves [state]. */
    fun notifyWhenStateChanged(state: ConnectivityState, task: Runnable)

    interface Channel {
        fun currentState(): ConnectivityState
    }
}
