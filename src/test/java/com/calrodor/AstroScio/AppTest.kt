/*
 * Robolectric tests that drive the app from a fully set-up MainActivity and reach its React host
 * through the application. Tests call the Huawei push module by name through reflection on its
 * Promise-taking methods, and they block until the promise settles. HMS Core is faked by
 * installing a package in the shadow package manager, and tokens are checked in the "huawei_push"
 * shared preferences. JUnit builds a new instance for each test, so every test starts from a fresh
 * activity and host.
 */
package com.calrodor.AstroScio

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Build
import com.facebook.react.bridge.Promise
import com.huawei.hms.push.RemoteMessage
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class AppTest {
  /**
   * setup() runs the activity through create, start and resume, so onCreate has finished before
   * the host and prefs fields below are read from it.
   */
  private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
  private val host = (activity.application as MainApplication).reactNativeHost
  private val prefs = activity.getSharedPreferences("huawei_push", 0)

  private fun service(): HuaweiPushService {
    val intent = Intent("com.huawei.push.action.MESSAGING_EVENT").setPackage(activity.packageName)
    // Fails unless the manifest routes the HMS messaging action to HuaweiPushService, because an
    // unmatched intent resolves to null; only then is a service instance built directly.
    assertEquals(HuaweiPushService::class.java.name, activity.packageManager.resolveService(intent, 0)?.serviceInfo?.name)
    return Robolectric.buildService(HuaweiPushService::class.java).create().get()
  }

  /**
   * getValue throws if no module is registered under that name; a rejection completes with its
   * code string instead of failing, and get throws TimeoutException if the promise is never
   * settled within 5 seconds.
   */
  private fun call(method: String) = CompletableFuture<Any?>().also { result ->
    val module = host.modules.getValue("HuaweiPushModule")
    module.javaClass.getMethod(method, Promise::class.java).invoke(module, object : Promise {
      override fun resolve(value: Any?) { result.complete(value) }
      override fun reject(code: String, throwable: Throwable?) { result.complete(code) }
    })
  }.get(5, TimeUnit.SECONDS)

  /**
   * The availability check reads the enabled flag of this package's ApplicationInfo, so passing
   * false simulates an installed but disabled HMS Core.
   */
  private fun installHmsCore(enabled: Boolean) = shadowOf(activity.packageManager).installPackage(PackageInfo().apply {
    packageName = "com.huawei.hwid"
    applicationInfo = ApplicationInfo().also { it.enabled = enabled }
  })

  @Test
  fun startsReactAppMainUnderMainApplicationWithAppTheme() {
    assertNull(activity.actionBar)
    assertEquals("main", host.appName)
  }

  @Test
  fun backMovesTaskToBackUpToAndroid11AndFinishesAfter() {
    // The first back press runs at SDK_INT 30 and must leave the activity alive; SDK_INT is raised
    // to 35 before the check, so the second press must finish it.
    ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 30)
    activity.onBackPressed()
    ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
    assertFalse(activity.isFinishing)
    activity.onBackPressed()
    assertTrue(activity.isFinishing)
  }

  @Test
  fun isAvailableOnlyWithHmsCoreInstalledAndEnabled() {
    assertEquals(false, call("isAvailable"))
    installHmsCore(false)
    assertEquals(false, call("isAvailable"))
    installHmsCore(true)
    assertEquals(true, call("isAvailable"))
  }

  @Test
  fun getTokenIsNullWithoutHmsCoreElseIssuedForAppIdAndStored() {
    assertNull(call("getToken"))
    installHmsCore(true)
    val token = call("getToken") as String
    // The token server prefixes the app id it was passed, so this checks which app id was read.
    assertTrue(token.startsWith("100000000"))
    assertEquals(token, prefs.getString("token", null))
  }

  @Test
  fun serviceStoresNewTokenAndKeepsItOverBlank() {
    service().onNewToken("first")
    // A blank token must not overwrite the stored "first".
    service().onNewToken(" ")
    assertEquals("first", prefs.getString("token", null))
  }

  @Test
  fun serviceLogsMessages() {
    // The message is empty, so only the log line under tag HMS_PUSH is checked.
    service().onMessageReceived(RemoteMessage())
    assertTrue(ShadowLog.getLogsForTag("HMS_PUSH").any { it.msg == "message received from HMS" })
  }
}
