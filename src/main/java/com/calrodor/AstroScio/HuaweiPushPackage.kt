/*
 * Exposes a single HuaweiPushModule, built on the React context it is given, as this package's
 * only native module.
 */
package com.calrodor.AstroScio

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.ReactApplicationContext

class HuaweiPushPackage : ReactPackage {
  override fun createNativeModules(reactContext: ReactApplicationContext) = listOf(HuaweiPushModule(reactContext))
}
