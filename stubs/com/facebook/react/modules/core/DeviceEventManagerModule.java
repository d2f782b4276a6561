// Stand-in for React Native's com.facebook.react.modules.core.DeviceEventManagerModule. With no JS
// listeners here, RCTDeviceEventEmitter keeps each event's name and data in events, in order.
package com.facebook.react.modules.core;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

public class DeviceEventManagerModule {
  public static class RCTDeviceEventEmitter {
    public final List<Map.Entry<String, Object>> events = new ArrayList<>();

    public void emit(String eventName, @Nullable Object data) {
      events.add(new AbstractMap.SimpleEntry<>(eventName, data));
    }
  }
}
