package com.bratania;

import android.app.Application;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.HashMap;
import java.util.Map;

/**
 * Plays React Native's part for the example and the tests: a ReactApplicationContext over the app,
 * and the native modules of the packages that the app's ReactNativeHost lists, by getName().
 */
public class ReactHost {
  public final ReactApplicationContext reactContext;
  private final Map<String, NativeModule> modules = new HashMap<>();

  public ReactHost(Application app) {
    reactContext = new ReactApplicationContext(app);
    for (ReactPackage reactPackage : ((ReactApplication) app).getReactNativeHost().getPackages()) {
      for (NativeModule module : reactPackage.createNativeModules(reactContext)) {
        modules.put(module.getName(), module);
      }
    }
  }

  @SuppressWarnings("unchecked")
  public <T extends NativeModule> T module(String name) {
    return (T) modules.get(name);
  }
}
