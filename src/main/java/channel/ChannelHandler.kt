package channel

/** A web view channel's handler and the executor its work is posted to. */
class ChannelHandler(@JvmField val executor: Any?)
