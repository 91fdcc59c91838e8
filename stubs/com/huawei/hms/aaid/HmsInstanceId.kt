// Stand-in for HMS push's token server.
package com.huawei.hms.aaid

import android.content.Context
import java.util.UUID

class HmsInstanceId {
  fun getToken(appId: String, scope: String) = "$appId-${UUID.randomUUID()}"

  companion object {
    @JvmStatic
    fun getInstance(context: Context) = HmsInstanceId()
  }
}
