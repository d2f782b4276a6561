// Stand-in for React Native's com.facebook.react.bridge.Arguments: makes Java-only maps and arrays,
// and turns a map from JS into a Bundle.
package com.facebook.react.bridge;

import android.os.Bundle;

import java.util.Map;

public class Arguments {
  public static WritableMap createMap() {
    return new JavaOnlyMap();
  }

  public static WritableArray createArray() {
    return new JavaOnlyArray();
  }

  /** JS numbers arrive as doubles; nested maps become nested Bundles. Null gives null. */
  public static Bundle toBundle(ReadableMap readableMap) {
    if (readableMap == null) {
      return null;
    }
    Bundle bundle = new Bundle();
    for (Map.Entry<String, Object> entry : readableMap.toHashMap().entrySet()) {
      Object value = entry.getValue();
      if (value instanceof Number) {
        bundle.putDouble(entry.getKey(), ((Number) value).doubleValue());
      } else if (value instanceof Boolean) {
        bundle.putBoolean(entry.getKey(), (Boolean) value);
      } else if (value instanceof ReadableMap) {
        bundle.putBundle(entry.getKey(), toBundle((ReadableMap) value));
      } else {
        bundle.putString(entry.getKey(), value == null ? null : value.toString());
      }
    }
    return bundle;
  }
}
