package app.channels

import kotlinx.coroutines.channels.Channel

/** Holds a channel. */
interface ChannelHolder {
    val channel: Channel<*>
}
