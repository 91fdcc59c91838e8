/*
 * Exposes two promise-based Huawei push checks to React Native: whether HMS Core is installed and
 * usable, and the device push token. getToken runs off the main thread. It reads the app id
 * through reflection, asks HmsInstanceId for a token, and caches any non-blank token in the
 * "huawei_push" preferences. When no token comes back, it turns push on and returns whatever token
 * HuaweiPushService last stored under the same preferences name and key, so those strings must
 * stay in step.
 */
package com.calrodor.AstroScio

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.huawei.hms.api.HuaweiApiAvailability
import com.huawei.hms.push.HmsMessaging

class HuaweiPushModule(private val reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
  private val pushPrefsName = "huawei_push"
  private val pushTokenKey = "token"

  override fun getName(): String = "HuaweiPushModule"

  @ReactMethod
  fun isAvailable(promise: Promise) {
    try {
      promise.resolve(hasHuaweiServices())
    } catch (e: Throwable) {
      // Never crash the app because of optional Huawei runtime checks.
      promise.resolve(false)
    }
  }

  @ReactMethod
  fun getToken(promise: Promise) {
    // The token request is a blocking call, so it runs on a fresh thread; every branch below
    // settles the promise once.
    Thread {
      try {
        if (!hasHuaweiServices()) {
          promise.resolve(null)
          return@Thread
        }

        // Loading AGConnect by reflection means a missing library surfaces as
        // ClassNotFoundException, which resolves null instead of rejecting.
        val configClass = Class.forName("com.huawei.agconnect.config.AGConnectServicesConfig")
        val instance = configClass.getMethod("fromContext", Context::class.java).invoke(null, reactContext)
        val appId = configClass.getMethod("getString", String::class.java).invoke(instance, "client/app_id") as? String

        Log.d("HMS_PUSH", "APP_ID=$appId")
        if (appId.isNullOrBlank()) {
          promise.resolve(null)
          return@Thread
        }

        val hmsClass = Class.forName("com.huawei.hms.aaid.HmsInstanceId")
        val hms = hmsClass.getMethod("getInstance", Context::class.java).invoke(null, reactContext)
        val token = hmsClass.getMethod("getToken", String::class.java, String::class.java).invoke(hms, appId, "HCM") as? String

        if (!token.isNullOrBlank()) {
          reactContext.getSharedPreferences(pushPrefsName, Context.MODE_PRIVATE).edit().putString(pushTokenKey, token).apply()
          promise.resolve(token)
          return@Thread
        }

        // No token returned directly: turn on push and fall back to the token stored by HuaweiPushService.
        try {
          HmsMessaging.getInstance(reactContext).turnOnPush()
        } catch (e: Throwable) {
          Log.w("HMS_PUSH", "turnOnPush failed", e)
        }

        // This is null until the service has received a token; a blank stored value is also
        // reported as null.
        val persistedToken = reactContext.getSharedPreferences(pushPrefsName, Context.MODE_PRIVATE).getString(pushTokenKey, null)
        promise.resolve(if (persistedToken.isNullOrBlank()) null else persistedToken)
      } catch (e: ClassNotFoundException) {
        promise.resolve(null)
      } catch (e: Throwable) {
        // Any other failure, including errors thrown inside the reflective calls, rejects with
        // this code.
        promise.reject("HUAWEI_PUSH_TOKEN_ERROR", e)
      }
    }.start()
  }

  private fun hasHuaweiServices(): Boolean {
    var installed = false
    try {
      reactContext.packageManager.getPackageInfo("com.huawei.hwid", PackageManager.GET_ACTIVITIES)
      installed = true
    } catch (_: Throwable) {
    }
    // Without the HMS Core package there are no Huawei services, so the availability API is not
    // consulted.
    if (!installed) return false

    // If the availability check itself fails, the installed package is taken as enough.
    try {
      installed = HuaweiApiAvailability.getInstance()
        .isHuaweiMobileServicesAvailable(reactContext) == com.huawei.hms.api.ConnectionResult.SUCCESS
    } catch (_: Throwable) {
    }
    return installed
  }
}
