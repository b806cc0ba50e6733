package channels

/** The reply of a channel message. */
typealias MessageReply = io.flutter.plugin.common.c_2<Any?>
