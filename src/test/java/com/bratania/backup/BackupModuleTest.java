/*
 * Tests BackupModule as it is reached through ReactHost. startService must resolve and send one
 * start intent carrying the notification config, and the BackupService built from that intent must
 * go to the foreground with its notification. stopService must ask the system to stop
 * BackupService, and a button-pressed broadcast must come out as a JS device event. setUp gives
 * each test a fresh application, host and module.
 */
package com.bratania.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.bratania.KeptPromise;
import com.bratania.MainActivity;
import com.bratania.ReactHost;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowService;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BackupModuleTest {
  private Application app;
  private ReactHost host;
  private BackupModule backup;

  @Before
  public void setUp() {
    app = RuntimeEnvironment.getApplication();
    host = new ReactHost(app);
    backup = host.module("BackupModule");
  }

  @Test
  public void startServiceStartsTheForegroundServiceAndResolves() {
    WritableMap config = Arguments.createMap();
    config.putString("title", "Backing up");
    KeptPromise promise = new KeptPromise();
    backup.startService(config, promise);
    assertTrue(promise.settled);

    Intent started = shadowOf(app).getNextStartedService();
    assertEquals("com.bratania.backupservice.service_start", started.getAction());
    assertEquals("Backing up", started.getBundleExtra("com.bratania.foregroundservice.notif_config")
        .getString("title"));
    // A null here means startService started exactly one service.
    assertNull(shadowOf(app).getNextStartedService());

    // Robolectric does not run started services, so the test builds BackupService from the
    // recorded intent and calls onStartCommand itself, with flags 0 and start id 1.
    BackupService service = Robolectric.buildService(BackupService.class, started).create()
        .startCommand(0, 1).get();
    ShadowService shadow = shadowOf(service);
    Notification notification = shadow.getLastForegroundNotification();
    assertEquals(BackupService.NOTIFICATION_ID, shadow.getLastForegroundNotificationId());
    // The notification's channel id and the channel registered with NotificationManager must
    // agree, since from Android O a notification posted to a channel that does not exist is not
    // shown.
    assertEquals("PeerConnectionChange", notification.getChannelId());
    assertNotNull(notification.getSmallIcon());
    assertEquals("Foreground Backup Service",
        notification.extras.getString(Notification.EXTRA_TITLE));
    assertEquals("PeerConnectionChange", app.getSystemService(NotificationManager.class)
        .getNotificationChannel("PeerConnectionChange").getId());
    // getSavedIntent gives back the Intent that the notification's PendingIntent was built from.
    assertEquals(MainActivity.class.getName(),
        shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
  }

  @Test
  public void stopServiceStopsBackupService() {
    // stopService takes no promise, so the stop request Robolectric records is the only effect
    // checked; no service has to be running first.
    backup.stopService();
    assertEquals(BackupService.class.getName(),
        shadowOf(app).getNextStoppedService().getComponent().getClassName());
  }

  @Test
  public void buttonBroadcastReachesJs() {
    app.sendBroadcast(new Intent("com.bratania.foregroundservice.button_pressed"));
    // Robolectric queues broadcast delivery on the main looper, so it must be idled before the
    // receiver has run.
    shadowOf(Looper.getMainLooper()).idle();

    // The first entry pairs the emitted event name with its payload map.
    Map.Entry<String, Object> event = host.reactContext
        .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).events.get(0);
    assertEquals("EgosForegroundServiceButtonPressed", event.getKey());
    assertEquals("FOREGROUND_SERVICE_BUTTON_PRESSED",
        ((ReadableMap) event.getValue()).toHashMap().get("event"));
  }
}
