package com.jallelor.sdk.core.session2

import com.clevertap.android.sdk.pushnotification.fcm.CTFirebaseMessagingReceiver

/** The receiver's finishReceiverAndCancelTimer(from) under its short name: ends the receiver's pending broadcast. */
internal fun CTFirebaseMessagingReceiver.a(from: String) {
    val finish = CTFirebaseMessagingReceiver::class.java.getDeclaredMethod("finishReceiverAndCancelTimer", String::class.java)
    finish.isAccessible = true
    finish.invoke(this, from)
}
