// Stand-in for a phone's media scanner, which Robolectric's MediaScannerConnection never runs: a
// Robolectric shadow, named in robolectric.properties, that indexes each path it is given into the
// MediaStore stand-in (MediaStoreProvider) and calls the listener with the path and the new row's
// URI.
package com.bratania.stubs;

import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.MediaStore.MediaColumns;

import java.io.File;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MediaScannerConnection.class)
public class ShadowMediaScannerConnection {
  @Implementation
  protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
      MediaScannerConnection.OnScanCompletedListener callback) {
    for (int i = 0; i < paths.length; i++) {
      File file = new File(paths[i]);
      ContentValues row = new ContentValues();
      row.put(MediaColumns.DATA, paths[i]);
      row.put(MediaColumns.DISPLAY_NAME, file.getName());
      row.put(MediaColumns.SIZE, file.length());
      row.put(MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
      row.put(MediaColumns.DATE_MODIFIED, file.lastModified() / 1000);
      row.put(MediaColumns.MIME_TYPE, mimeTypes == null ? null : mimeTypes[i]);
      Uri uri = context.getContentResolver()
          .insert(MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL), row);
      if (callback != null) {
        callback.onScanCompleted(paths[i], uri);
      }
    }
  }
}
