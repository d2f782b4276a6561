/*
 * Checks the app's wiring under Robolectric. The application object must be MainApplication, and
 * the launcher intent must open MainActivity, which gets through setup without finishing.
 * ReactHost, walking the host's package list, must then find each module under the name its
 * getName() returns.
 */
package com.bratania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Intent;

import com.bratania.backup.BackupModule;
import com.bratania.filesystem.FileSystemModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  @Test
  public void launcherStartsMainActivityAndThePackageGivesBothModules() {
    Application app = RuntimeEnvironment.getApplication();
    assertEquals(MainApplication.class, app.getClass());
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
    // setup() drives the activity through creation and resume, so a crash or a finish() in those
    // steps fails this line.
    assertFalse(Robolectric.buildActivity(MainActivity.class, launch).setup().get().isFinishing());

    ReactHost host = new ReactHost(app);
    assertEquals(BackupModule.class, host.module("BackupModule").getClass());
    assertEquals(FileSystemModule.class, host.module("FileSystemModule").getClass());
  }
}
