/*
 * Delegates to AndroidX's StartActivityForResult contract. createIntent returns that contract's
 * intent for the input, and parseResult packs the result code and intent into its ActivityResult,
 * so a launcher using this behaves as one registered with StartActivityForResult.
 */
package l

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/** The activity-result contracts by kind; kind 0 starts an activity for its result. */
class d_2(private val kind: Int) : ActivityResultContract<Intent, ActivityResult>() {
    private val startForResult = ActivityResultContracts.StartActivityForResult()

    override fun createIntent(context: Context, input: Intent): Intent = startForResult.createIntent(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult = startForResult.parseResult(resultCode, intent)
}
