// Stand-in for React Native's com.facebook.react.bridge.JavaOnlyArray: a WritableArray kept in a
// plain Java ArrayList in place of the native array that needs React Native's JNI libraries.
package com.facebook.react.bridge;

import java.util.ArrayList;

public class JavaOnlyArray implements WritableArray {
  private final ArrayList<Object> backingList = new ArrayList<>();

  @Override
  public int size() {
    return backingList.size();
  }

  @Override
  public ArrayList<Object> toArrayList() {
    return new ArrayList<>(backingList);
  }

  @Override
  public void pushMap(ReadableMap map) {
    backingList.add(map);
  }

  @Override
  public String toString() {
    return backingList.toString();
  }
}
