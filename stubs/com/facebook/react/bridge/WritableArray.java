// Stand-in for React Native's com.facebook.react.bridge.WritableArray: an array handed back to JS.
package com.facebook.react.bridge;

import javax.annotation.Nullable;

public interface WritableArray extends ReadableArray {
  void pushMap(@Nullable ReadableMap map);
}
