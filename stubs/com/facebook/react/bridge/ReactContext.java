// Stand-in for React Native's com.facebook.react.bridge.ReactContext. There is no JS runtime here:
// getJSModule gives one RCTDeviceEventEmitter that keeps what is emitted to JS.
package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;

import com.facebook.react.modules.core.DeviceEventManagerModule;

public class ReactContext extends ContextWrapper {
  private final DeviceEventManagerModule.RCTDeviceEventEmitter eventEmitter =
      new DeviceEventManagerModule.RCTDeviceEventEmitter();

  public ReactContext(Context base) {
    super(base);
  }

  public <T> T getJSModule(Class<T> jsInterface) {
    return jsInterface.cast(eventEmitter);
  }
}
