// Stand-in for React Native's com.facebook.react.bridge.WritableMap: a map handed back to JS.
package com.facebook.react.bridge;

import javax.annotation.Nullable;

public interface WritableMap extends ReadableMap {
  void putString(String key, @Nullable String value);

  void putDouble(String key, double value);

  void putInt(String key, int value);

  void putBoolean(String key, boolean value);

  void putArray(String key, @Nullable ReadableArray value);
}
