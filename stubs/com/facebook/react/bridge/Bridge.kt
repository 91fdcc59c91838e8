// Stand-in for React Native's bridge.
package com.facebook.react.bridge

import android.content.Context
import android.content.ContextWrapper

annotation class ReactMethod

/**
 * Has one reject overload; React Native's Promise declares several.
 */
interface Promise {
  fun resolve(value: Any?)
  fun reject(code: String, throwable: Throwable?)
}

interface NativeModule {
  fun getName(): String
}

class ReactApplicationContext(context: Context) : ContextWrapper(context)

abstract class ReactContextBaseJavaModule(reactContext: ReactApplicationContext) : NativeModule
