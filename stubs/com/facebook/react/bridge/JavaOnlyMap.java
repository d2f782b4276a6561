// Stand-in for React Native's com.facebook.react.bridge.JavaOnlyMap: a WritableMap kept in a plain
// Java HashMap in place of the native map that needs React Native's JNI libraries.
package com.facebook.react.bridge;

import java.util.HashMap;

public class JavaOnlyMap implements WritableMap {
  private final HashMap<String, Object> backingMap = new HashMap<>();

  @Override
  public boolean hasKey(String name) {
    return backingMap.containsKey(name);
  }

  @Override
  public int getInt(String name) {
    return ((Number) backingMap.get(name)).intValue();
  }

  @Override
  public HashMap<String, Object> toHashMap() {
    return new HashMap<>(backingMap);
  }

  @Override
  public void putString(String key, String value) {
    backingMap.put(key, value);
  }

  @Override
  public void putDouble(String key, double value) {
    backingMap.put(key, value);
  }

  @Override
  public void putInt(String key, int value) {
    backingMap.put(key, value);
  }

  @Override
  public void putBoolean(String key, boolean value) {
    backingMap.put(key, value);
  }

  @Override
  public void putArray(String key, ReadableArray value) {
    backingMap.put(key, value);
  }

  @Override
  public String toString() {
    return backingMap.toString();
  }
}
