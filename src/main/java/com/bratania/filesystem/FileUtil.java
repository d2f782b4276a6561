package com.bratania.filesystem;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Resolves a URI to a file path: a file:// URI gives its own path, a content:// URI the DATA
 * column of its row, or null when there is no row.
 */
public class FileUtil {
  private final Context context;

  public FileUtil(Context context) {
    this.context = context;
  }

  public String getPath(Uri uri) {
    if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
      return uri.getPath();
    }
    String[] projection = { MediaStore.MediaColumns.DATA };
    try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
      if (cursor != null && cursor.moveToFirst()) {
        return cursor.getString(0);
      }
    }
    return null;
  }
}
