/*
 * Shows a loading screen that ignores back presses and can be launched from any Context in a new
 * task. It closes when a broadcast with action CLOSE_LOADING_SCREEN arrives: onCreate registers an
 * inner receiver stored in receiver, and whichever of that receiver or onDestroy runs first
 * unregisters it and clears the field.
 */
package io.caf.sdk.common.androidshared.presentation

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import io.caf.sdk.common.androidshared.R

class CafLoadingActivity() : AppCompatActivity() {

    private var receiver: CafLoadingBroadcastReceiver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.caf_activity_loading)
        // Stops a touch outside the window from finishing the activity, matching the disabled back
        // press.
        setFinishOnTouchOutside(false)
        register(this)
    }

    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() = Unit // no back pressed for loading screen

    override fun onDestroy() {
        super.onDestroy()
        receiver?.let { unregisterReceiver(it) }
        receiver = null
    }

    private fun register(context: android.content.Context) {
        val filter = IntentFilter().apply {
            addAction(CLOSE_LOADING_SCREEN)
        }
        receiver = CafLoadingBroadcastReceiver()
        // RECEIVER_NOT_EXPORTED exists from Android 13, so it is passed only there, limiting the
        // receiver to this app's broadcasts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            context.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.TIRAMISU
        ) {
            context.registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(receiver, filter)
        }
    }

    companion object {

        const val CLOSE_LOADING_SCREEN = "io.caf.sdk.CLOSE_LOADING_SCREEN"

        fun startActivity(context: android.content.Context) {
            val intent = Intent(context, CafLoadingActivity::class.java).apply {
                // NEW_TASK lets the caller pass a non-Activity context such as the application.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
    }

    inner class CafLoadingBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: android.content.Context?, intent: Intent?) {
            when (intent?.action) {
                CLOSE_LOADING_SCREEN -> {
                    finish()
                    // Unregistering here and nulling the field stops onDestroy from unregistering
                    // the same receiver again, which would throw IllegalArgumentException.
                    context?.unregisterReceiver(this)
                    receiver = null
                }

                else -> Unit
            }
        }
    }
}
