// Stand-in for React Native's com.facebook.react.bridge.ReadableMap: a map that JS hands over.
package com.facebook.react.bridge;

import java.util.HashMap;

public interface ReadableMap {
  boolean hasKey(String name);

  int getInt(String name);

  HashMap<String, Object> toHashMap();
}
