package lazies

import android.content.Context
import android.view.View
import app.coroutine.jobs.MultiRoleHandler

/** Kind 12: the input method manager of the handler's view. */
class ViewLazyInit(private val handler: MultiRoleHandler, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = (handler.primary as View).context.getSystemService(Context.INPUT_METHOD_SERVICE)
}
