/*
 * Acts as the Android application and gives React Native a host whose only package is
 * HuaweiPushPackage.
 */
package com.calrodor.AstroScio

import android.app.Application
import com.facebook.react.ReactApplication
import com.facebook.react.ReactNativeHost

class MainApplication : Application(), ReactApplication {
  override val reactNativeHost: ReactNativeHost = object : ReactNativeHost(this) {
    override fun getPackages() = listOf(HuaweiPushPackage())
  }
}
