/*
 * Runs the app end to end without a device. It starts MainActivity, registers MediaStoreProvider
 * for the media authority and seeds it with two camera photos. It then builds the modules through
 * ReactHost from the app's own package list and prints what the fetchFiles and startService
 * promises resolved. The photos must be inserted before the fetch, since the query reads whatever
 * rows the provider holds at that moment.
 */
package com.bratania;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.os.Environment;
import android.provider.MediaStore;

import com.bratania.backup.BackupModule;
import com.bratania.filesystem.FileSystemModule;
import com.bratania.stubs.MediaStoreProvider;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric and calls one method of each native module as JS would:
 * mvn -q test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
  @Test
  public void run() {
    Robolectric.buildActivity(MainActivity.class).setup();
    Application app = RuntimeEnvironment.getApplication();
    // Without this registration Robolectric has no provider for the media authority, so the
    // inserts below need it first.
    Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    String camera = Environment.getExternalStorageDirectory() + "/DCIM/Camera/";
    for (String name : new String[] {"IMG_0001.jpg", "IMG_0002.jpg"}) {
      ContentValues photo = new ContentValues();
      photo.put(MediaStore.MediaColumns.DATA, camera + name);
      photo.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
      photo.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
      photo.put(MediaStore.MediaColumns.SIZE, 2048);
      // 1735689600 seconds is later than the fetch cutoff of 2024-01-01 (1704067200 seconds), so
      // both rows count as newer than it.
      photo.put(MediaStore.MediaColumns.DATE_ADDED, 1735689600);
      photo.put(MediaStore.MediaColumns.DATE_MODIFIED, 1735689600);
      app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo);
    }
    ReactHost host = new ReactHost(app);

    FileSystemModule fileSystem = host.module("FileSystemModule");
    KeptPromise fetched = new KeptPromise();
    // An empty options map leaves limit and offset to the module's defaults; fetched.value stays
    // null if the call rejects instead.
    fileSystem.fetchFiles("2024-01-01T00:00:00.000Z", "IMAGE", Arguments.createMap(), fetched);
    System.out.println("FileSystemModule.fetchFiles(IMAGE) resolved " + fetched.value);

    BackupModule backup = host.module("BackupModule");
    WritableMap config = Arguments.createMap();
    config.putString("title", "Backing up");
    KeptPromise started = new KeptPromise();
    backup.startService(config, started);
    // getNextStartedService gives the intent that startService handed to the system; Robolectric
    // records it without creating BackupService.
    System.out.println("BackupModule.startService resolved " + started.value + "; started "
        + shadowOf(app).getNextStartedService());
  }
}
