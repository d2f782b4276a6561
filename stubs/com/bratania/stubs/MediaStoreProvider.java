// Stand-in for a phone's MediaStore provider (authority "media"), which Robolectric doesn't have:
// one SQLite table with the columns that the app's queries name. content://media/<volume>/file is
// every row; images/media, video/media and audio/media are the rows of their media_type; a last
// segment of digits is the row with that _id. Register it with
// Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY).
package com.bratania.stubs;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.provider.MediaStore.Files.FileColumns;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MediaStoreProvider extends ContentProvider {
  private static final String TABLE = "files";
  private SQLiteDatabase db;

  @Override
  public boolean onCreate() {
    db = SQLiteDatabase.create(null);
    db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT,"
        + " _display_name TEXT, title TEXT, mime_type TEXT, media_type INTEGER NOT NULL DEFAULT 0,"
        + " _size INTEGER, date_added INTEGER, date_modified INTEGER, album TEXT, album_artist TEXT,"
        + " duration INTEGER, parent INTEGER)");
    return true;
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
      String sortOrder) {
    return query(uri, projection,
        ContentResolver.createSqlQueryBundle(selection, selectionArgs, sortOrder), null);
  }

  @Override
  public Cursor query(Uri uri, String[] projection, Bundle queryArgs,
      CancellationSignal cancellationSignal) {
    Bundle args = queryArgs == null ? Bundle.EMPTY : queryArgs;
    List<String> values = new ArrayList<>();
    List<String> clauses = new ArrayList<>();
    Integer mediaType = mediaType(uri);
    if (mediaType != null) {
      clauses.add(FileColumns.MEDIA_TYPE + " = ?");
      values.add(String.valueOf(mediaType));
    }
    if (TextUtils.isDigitsOnly(uri.getLastPathSegment())) {
      clauses.add(FileColumns._ID + " = ?");
      values.add(uri.getLastPathSegment());
    }
    String selection = args.getString(ContentResolver.QUERY_ARG_SQL_SELECTION);
    if (!TextUtils.isEmpty(selection)) {
      clauses.add("(" + selection + ")");
      String[] selectionArgs = args.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS);
      if (selectionArgs != null) {
        values.addAll(Arrays.asList(selectionArgs));
      }
    }
    String orderBy = args.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER);
    String[] sortColumns = args.getStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS);
    if (sortColumns != null) {
      boolean descending = args.getInt(ContentResolver.QUERY_ARG_SORT_DIRECTION)
          == ContentResolver.QUERY_SORT_DIRECTION_DESCENDING;
      orderBy = String.join(", ", sortColumns) + (descending ? " DESC" : " ASC");
    }
    String sql = SQLiteQueryBuilder.buildQueryString(false, TABLE, projection,
        clauses.isEmpty() ? null : String.join(" AND ", clauses), null, null, orderBy, null);
    // Before Android R a page comes as "limit=offset,count"; from R as QUERY_ARG_OFFSET and
    // QUERY_ARG_LIMIT.
    String limit = uri.getQueryParameter("limit");
    if (args.containsKey(ContentResolver.QUERY_ARG_LIMIT)) {
      limit = args.getInt(ContentResolver.QUERY_ARG_OFFSET) + ","
          + args.getInt(ContentResolver.QUERY_ARG_LIMIT);
    }
    if (limit != null) {
      String[] page = limit.split(",");
      sql += " LIMIT " + String.join(",", Collections.nCopies(page.length, "?"));
      values.addAll(Arrays.asList(page));
    }
    return db.rawQuery(sql, values.toArray(new String[0]));
  }

  /** Adds a row, with the media_type of the collection that uri names, and returns its URI. */
  @Override
  public Uri insert(Uri uri, ContentValues values) {
    ContentValues row = new ContentValues(values);
    Integer mediaType = mediaType(uri);
    if (mediaType != null) {
      row.put(FileColumns.MEDIA_TYPE, mediaType);
    }
    return ContentUris.withAppendedId(uri, db.insertOrThrow(TABLE, null, row));
  }

  /** The media_type of an images, video or audio collection; null for files. */
  private static Integer mediaType(Uri uri) {
    switch (uri.getPathSegments().get(1)) {
      case "images":
        return FileColumns.MEDIA_TYPE_IMAGE;
      case "video":
        return FileColumns.MEDIA_TYPE_VIDEO;
      case "audio":
        return FileColumns.MEDIA_TYPE_AUDIO;
      default:
        return null;
    }
  }

  @Override
  public String getType(Uri uri) {
    // This gives null for every URI, unlike the platform's MediaStore, which reports a MIME type
    // for its collections and items.
    return null;
  }

  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    // Deleting always throws here, unlike the platform's MediaStore, which deletes the matching
    // rows.
    throw new UnsupportedOperationException("not in this stand-in");
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    // Updating always throws here, unlike the platform's MediaStore, which updates the matching
    // rows.
    throw new UnsupportedOperationException("not in this stand-in");
  }
}
