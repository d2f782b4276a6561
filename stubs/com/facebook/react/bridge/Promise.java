// Stand-in for React Native's com.facebook.react.bridge.Promise: the callers' members only.
package com.facebook.react.bridge;

import javax.annotation.Nullable;

public interface Promise {
  void resolve(@Nullable Object value);

  void reject(Throwable throwable);
}
