// Stand-in for HMS push.
package com.huawei.hms.push

import android.app.Service
import android.content.Context
import android.content.Intent

open class HmsMessageService : Service() {
  override fun onBind(intent: Intent?) = null

  open fun onNewToken(token: String?) {}

  open fun onMessageReceived(message: RemoteMessage?) {}
}

class RemoteMessage

class HmsMessaging {
  /**
   * Does nothing and returns no Task, unlike HMS, which returns one.
   */
  fun turnOnPush() {}

  companion object {
    fun getInstance(context: Context) = HmsMessaging()
  }
}
