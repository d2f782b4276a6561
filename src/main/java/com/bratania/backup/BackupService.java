/*
 * Runs as a foreground service that shows a persistent notification. Each start command makes sure
 * the notification channel exists, builds a notification that opens MainActivity when tapped, and
 * promotes the service to the foreground. It offers no binding and returns START_NOT_STICKY.
 */
package com.bratania.backup;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.bratania.MainActivity;

import java.util.Random;

import javax.annotation.Nullable;

public class BackupService extends Service {
  /**
   * Chosen once when the class loads. nextInt(99999) gives 0 to 99998, so the id falls between
   * 10000 and 109998 and stays the same for every startForeground call in that process.
   */
  static final int NOTIFICATION_ID = new Random().nextInt(99999) + 10000;
  /**
   * Must match the id of the channel created in createNotificationChannel, or the notification has
   * no channel on API 26 and later.
   */
  private static final String CHANNEL_ID = "PeerConnectionChange";
  @Override

  public @Nullable IBinder onBind(Intent intent) {
    return null;
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    Log.d("Backservice", "onStart command:" + startId + " flags" + flags);


    // Create the notification channel
    createNotificationChannel();
// Create an Intent to launch the app when the notification is tapped
    Intent appLaunchIntent = new Intent(this, MainActivity.class);
    PendingIntent appLaunchPendingIntent = PendingIntent.getActivity(this, 0, appLaunchIntent, PendingIntent.FLAG_IMMUTABLE);

// Create the foreground notification
    Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
        .setContentTitle("Foreground Backup Service")
        .setContentText("Service is running in the foreground")
        .setSmallIcon(android.R.drawable.stat_sys_upload)

        .setContentIntent(appLaunchPendingIntent)
        .build();

    // Start the service in the foreground
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      // From API 29 the foreground service type is passed, and it must be one of the types
      // declared for this service in the manifest.
      startForeground(NOTIFICATION_ID,notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
    } else {
      startForeground(NOTIFICATION_ID, notification);
    }
    Log.d("BackupService", "botification" + notification.toString());
    // If the system kills the service, it is not recreated until a new start request arrives.
    return START_NOT_STICKY;
  }

  private void createNotificationChannel() {
    // Notification channels exist only from API 26. Below that, the builder ignores the channel
    // id.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      NotificationChannel serviceChannel = new NotificationChannel(
          CHANNEL_ID,
          "Foreground Service Channel",
          NotificationManager.IMPORTANCE_DEFAULT
      );
      NotificationManager manager = getSystemService(NotificationManager.class);
      if (manager != null) {
        manager.createNotificationChannel(serviceChannel);
      }
    }
  }



  @Override
  public void onDestroy() {
    super.onDestroy();
  }

}
