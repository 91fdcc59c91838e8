// Stand-in for React Native's React host and activity delegate.
package com.facebook.react

import android.app.Application
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext

interface ReactApplication {
  val reactNativeHost: ReactNativeHost
}

interface ReactPackage {
  fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule>
}

abstract class ReactNativeHost(private val application: Application) {
  protected abstract fun getPackages(): List<ReactPackage>

  var appName: String? = null

  val modules by lazy {
    val context = ReactApplicationContext(application)
    getPackages().flatMap { it.createNativeModules(context) }.associateBy { it.getName() }
  }
}

open class ReactActivityDelegate(private val activity: ReactActivity, private val mainComponentName: String?) {
  open fun onCreate() {
    val host = (activity.application as ReactApplication).reactNativeHost
    host.modules
    // Only records the name; React Native's delegate starts that app in a root view.
    host.appName = mainComponentName
  }
}
