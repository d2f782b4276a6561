/*
 * Gives React Native exactly two native modules, a BackupModule and a FileSystemModule, each built
 * on the context that React Native passes in; MainApplication's host lists this package.
 */
package com.bratania;

import com.bratania.backup.BackupModule;
import com.bratania.filesystem.FileSystemModule;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.Arrays;
import java.util.List;

/**
 * Registers the app's own native modules with React Native.
 */
public class AppPackage implements ReactPackage {
  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    return Arrays.asList(new BackupModule(reactContext), new FileSystemModule(reactContext));
  }
}
