package app.tasks

import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import io.flutter.plugin.common.MethodChannel

/**
 * Replies to a task that did not succeed with an error whose code is [code].
 */
class ResultErrorListener(
    private val result: MethodChannel.Result,
    private val code: Int,
) : OnCanceledListener, OnFailureListener {

    override fun onCanceled() {
        result.error(code.toString(), "Task cancelled", null)
    }

    override fun onFailure(e: Exception) {
        result.error(code.toString(), e.message, null)
    }
}
