// Stand-in for React Native's com.facebook.react.ReactNativeHost: the app lists its packages here.
// getPackages is public so that whatever plays React Native's part here can read them.
package com.facebook.react;

import android.app.Application;

import java.util.List;

public abstract class ReactNativeHost {
  protected ReactNativeHost(Application application) {}

  public abstract List<ReactPackage> getPackages();
}
