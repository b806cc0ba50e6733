package com.facebook.login

import android.content.Intent

/** The login client: [i] takes an activity result (request code, result code, data). */
interface LoginResultHandler {
    fun i(requestCode: Int, resultCode: Int, data: Intent?): Boolean
}
