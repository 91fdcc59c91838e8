// Stand-in for HMS Core's availability check.
package com.huawei.hms.api

import android.content.Context

object ConnectionResult {
  const val SUCCESS = 0
  const val SERVICE_MISSING = 1
  const val SERVICE_DISABLED = 3
}

class HuaweiApiAvailability {
  fun isHuaweiMobileServicesAvailable(context: Context) = try {
    // Checks only presence and the enabled flag; HMS Core also reports outdated versions.
    if (context.packageManager.getApplicationInfo("com.huawei.hwid", 0).enabled) ConnectionResult.SUCCESS
    else ConnectionResult.SERVICE_DISABLED
  } catch (e: Exception) {
    ConnectionResult.SERVICE_MISSING
  }

  companion object {
    fun getInstance() = HuaweiApiAvailability()
  }
}
