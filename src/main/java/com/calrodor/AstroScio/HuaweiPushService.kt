/*
 * Receives HMS push callbacks: each non-blank new token is saved under the preferences name and
 * key that HuaweiPushModule reads as its fallback, while incoming messages are only logged.
 */
package com.calrodor.AstroScio

import android.util.Log
import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage

class HuaweiPushService : HmsMessageService() {
  private val pushPrefsName = "huawei_push"
  private val pushTokenKey = "token"

  override fun onNewToken(token: String?) {
    super.onNewToken(token)
    if (!token.isNullOrBlank()) {
      applicationContext.getSharedPreferences(pushPrefsName, MODE_PRIVATE).edit().putString(pushTokenKey, token).apply()
      Log.d("HMS_PUSH", "onNewToken received")
    }
  }

  override fun onMessageReceived(message: RemoteMessage?) {
    super.onMessageReceived(message)
    Log.d("HMS_PUSH", "message received from HMS")
  }
}
