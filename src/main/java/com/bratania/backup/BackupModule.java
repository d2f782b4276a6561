/*
 * Connects the React Native JavaScript side to BackupService. JavaScript calls startService with a
 * config map. The map is turned into a Bundle and sent to the service with the start action, and
 * stopService stops the service. In the other direction, a broadcast receiver registered in the
 * constructor listens for the button-pressed action and passes it on to JavaScript as the
 * "EgosForegroundServiceButtonPressed" device event.
 */
package com.bratania.backup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

public class BackupModule extends ReactContextBaseJavaModule {
    private final ReactApplicationContext reactContext;


    public BackupModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
        // Registration happens in the constructor, so button broadcasts reach JavaScript only
        // while a module instance exists, and each new instance adds one more receiver.
        ContextCompat.registerReceiver(reactContext, new ForegroundReceiver(),
                new IntentFilter("com.bratania.foregroundservice.button_pressed"), ContextCompat.RECEIVER_EXPORTED);
    }

    public void buttonPressedEvent() {
        WritableMap params = Arguments.createMap();
        params.putString("event", "FOREGROUND_SERVICE_BUTTON_PRESSED");
        // The payload sent to JavaScript is a map with the single key "event".
        sendEvent("EgosForegroundServiceButtonPressed", params);
    }

    private void sendEvent(String eventName, WritableMap params) {
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, params);
    }

    class ForegroundReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            buttonPressedEvent();
        }
    }

    @Override
    public String getName() {
        // JavaScript looks this module up in NativeModules under this name.
        return "BackupModule";
    }


    @ReactMethod
    public void startService(ReadableMap config, Promise promise) {
        Intent serviceIntent = new Intent(reactContext, BackupService.class);
        serviceIntent.setAction("com.bratania.backupservice.service_start");
        serviceIntent.putExtra("com.bratania.foregroundservice.notif_config", Arguments.toBundle(config));

        Log.d("BackupModule", "Create event called with name" + Build.VERSION.SDK_INT + Build.VERSION_CODES.O);
// Start the service
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From API 26, a service started from the background must be started this way and must
            // then call startForeground soon after, which BackupService.onStartCommand does.
            this.reactContext.startForegroundService(serviceIntent);
        } else {
            this.reactContext.startService(serviceIntent);
        }
        // The promise resolves as soon as the start request is sent, not once the service is
        // actually running.
        promise.resolve(null);
    }

    @ReactMethod
    public void stopService() {

        Intent serviceIntent = new Intent(this.reactContext,BackupService.class);
        // The explicit intent finds the service by class alone, so no action is needed to stop it.
        this.reactContext.stopService(serviceIntent);

    }
}
