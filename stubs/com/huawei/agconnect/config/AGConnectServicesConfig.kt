// Stand-in for AppGallery Connect's config, read from the app's assets.
package com.huawei.agconnect.config

import android.content.Context
import org.json.JSONObject

class AGConnectServicesConfig(private val json: JSONObject) {
  fun getString(path: String) = path.split('/').fold<String, Any?>(json) { node, key -> (node as? JSONObject)?.opt(key) } as? String

  companion object {
    @JvmStatic
    fun fromContext(context: Context) =
      AGConnectServicesConfig(JSONObject(context.assets.open("agconnect-services.json").reader().readText()))
  }
}
