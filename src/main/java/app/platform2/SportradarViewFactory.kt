/*
 * Builds one widget platform view per request, passing the creation arguments, decoded by the
 * given codec, to SportradarWidgetView as a map or null.
 */
package app.platform2

import android.content.Context
import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

internal class SportradarViewFactory(createArgsCodec: MessageCodec<Any?>?) : PlatformViewFactory(
    createArgsCodec
) {
    override fun create(context: Context, id: Int, args: Any?): PlatformView {
        return SportradarWidgetView(context, args as Map<*, *>?)
    }
}
