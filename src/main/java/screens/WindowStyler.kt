package screens

import android.app.Activity
import android.view.Window

import session.AppSession

/** Styles an activity's window for the session. */
interface WindowStyler {
    fun style(window: Window, activity: Activity, session: AppSession)
}
