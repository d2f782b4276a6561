/*
 * Queries the Android MediaStore through the context's ContentResolver and turns the rows into
 * React Native WritableMaps. For a paged fetch, fetchFilesFromMediaStore first turns the ISO
 * cutoff into epoch seconds with getTimestamp. It then asks MediaType.getQueryClause for the
 * collection URI, selection and arguments, queries with the getQueryProjection columns, and
 * converts each row with getFileItemByCursor, which resolves indices through getQueryFieldIndex.
 * getLatestBackupFile reuses the same clause and projection, sorted newest first, and keeps only
 * the top row. The id and path lookups and refreshScanner run on their own; the only shared state
 * is the context given at construction.
 */
package com.bratania.filesystem;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

public class FileService {

  /**
   * Supplies the ContentResolver for every query and the app directories that refreshScanner
   * passes to the media scanner.
   */
  private final ReactContext context;
  FileService(ReactContext context){
    this.context = context;
  }

  /**
   * Queries every external file row, newest first, and only logs each column; nothing is returned.
   * Any exception, including one from a null cursor, is printed and swallowed, so callers never
   * see a failure.
   */
  public void getMedia(){
    try {

      String[] projection = new String[]{
        MediaStore.MediaColumns._ID,
        MediaStore.MediaColumns.ALBUM,
        MediaStore.MediaColumns.DISPLAY_NAME,
        MediaStore.MediaColumns.DATA,
        MediaStore.MediaColumns.DATE_MODIFIED,
        MediaStore.MediaColumns.SIZE,
        MediaStore.MediaColumns.TITLE,
        MediaStore.Files.FileColumns.MEDIA_TYPE,
        MediaStore.Files.FileColumns.PARENT,
        MediaStore.Audio.Media.ALBUM_ARTIST,
        MediaStore.Audio.Media.DATE_ADDED,
        MediaStore.Files.FileColumns.MIME_TYPE,
        MediaStore.Audio.Media.DURATION
      };
      Uri file;
      // MediaStore.VOLUME_EXTERNAL exists from Q on, so older releases pass the volume name as a
      // literal instead.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        file = MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL);
      } else{
        file = MediaStore.Files.getContentUri("external");
      }

      ContentResolver resolver = this.context.getContentResolver();

      Cursor cursor = resolver.query(
        file,
        projection,
        null,
        null,
        MediaStore.Audio.Media.DATE_MODIFIED + " DESC"
      );
      Log.d("--->Filesystem", "query files");
      // These indices are resolved once before the loop; getColumnIndex gives -1 for a column the
      // cursor lacks.
      int sizeColumn = cursor.getColumnIndex(MediaStore.Audio.Media.SIZE);
      int typeColumns = cursor.getColumnIndex(MediaStore.Files.FileColumns.MEDIA_TYPE);
      int displayNameColumn = cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME);

      while (cursor.moveToNext()){
        System.out.println(cursor.toString());
        String[] cols = cursor.getColumnNames();
        HashMap<String, String> record = new HashMap<>();
        // Copies every column of the current row as text into record, keyed by column name, so the
        // whole row can be logged in one line.
        for (String col : cols) {
          int idx = cursor.getColumnIndex(col);

          record.put(col, cursor.getString(idx));

          Log.d("--->Filesystem", "columns::: " + cursor.getString(
            sizeColumn) + " " +
            cursor.getString(typeColumns) + "--" +
            cursor.getString(displayNameColumn)
            );
          Log.d(">>>>Filesystem", "columns>> [" + col +"]" +cursor.getString(idx));
        }
        Log.d(">>>>Filesystem", "hashmap>> " + record);
      }
      cursor.close();

    }catch (Exception e){
      e.printStackTrace();
    }
  }

  /**
   * Returns one page of rows for a folder, modified at or after mtime, as a map with "data" (the
   * row maps) and "ended". Paging moves forward in time, because both query branches sort
   * DATE_MODIFIED ascending and skip offset rows. limit and offset are unboxed, so a null for
   * either throws.
   */
  public WritableMap fetchFilesFromMediaStore(String mtime, String folder, Integer limit, Integer offset) throws ParseException {

    // A malformed mtime throws ParseException here, before any query runs; fetchFiles turns it
    // into a rejected promise.
    int timestamp = FileService.getTimestamp(mtime);
    final WritableMap returnResult =  Arguments.createMap();
    WritableArray data =  Arguments.createArray();

    Uri EXTERNAL = MediaStore.Files.getContentUri("external");
    Uri INTERNAL = MediaStore.Files.getContentUri("internal");
    Uri CACHE = MediaStore.Files.getContentUri("cache");
    System.out.println(" URI examp:::" + EXTERNAL + INTERNAL + CACHE);
    System.out.println(" Query directory:::"+ folder);

    String[] projection = FileService.getQueryProjection();
    
    // The URI, the selection and the argument order all depend on folder; values lines up position
    // by position with the ? marks in condition.
    QueryClause query = MediaType.getQueryClause(folder, timestamp);

    String condition = query.condition;
    String[] values = query.values;
    Uri queryUri =  query.uri;
    Log.d("Query",query.toString());
    Log.d("Fetch ooptions",limit + ":offset:" + offset);
    System.out.println("Query clause>>>>>"+ query.uri + "condition" + query.condition +
      Arrays.toString(query.values));
    Cursor cursor ;
    ContentResolver resolver = context.getContentResolver();

    int total = 0;
    // Before R, paging rides on the URI's limit query parameter, which the MediaStore provider on
    // those releases appends as the SQL LIMIT. For example, offset 30 and limit 15 build
    // "limit=30,15".
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R){
      // SQL "LIMIT a,b" means offset a, count b
      Uri pagedUri = queryUri.buildUpon().encodedQuery("limit="+ offset + ","+ limit).build();
      cursor = resolver.query(
        pagedUri,
        projection,
        condition,
        values,
        MediaStore.MediaColumns.DATE_MODIFIED + " ASC"
      );
    } else {
      // From R on, sorting, selection, limit and offset all travel as ContentResolver query
      // arguments in one Bundle, so the fourth query argument is only the cancellation signal.
      Bundle sqlQueryBundle = new Bundle();
      sqlQueryBundle.putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, new String[]{
        MediaStore.MediaColumns.DATE_MODIFIED,
      });
      sqlQueryBundle.putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_ASCENDING);
      sqlQueryBundle.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, condition);
      sqlQueryBundle.putInt(ContentResolver.QUERY_ARG_LIMIT, limit);
      sqlQueryBundle.putInt(ContentResolver.QUERY_ARG_OFFSET, offset);
      sqlQueryBundle.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, values);
      cursor = resolver.query(
        queryUri,
        projection,
        sqlQueryBundle,
        null
      );
    }
    // A null cursor leaves data empty and limit untouched, so a positive request reports ended as
    // true.
    if (cursor != null){
      FileColumnIndex columnIndex = FileService.getQueryFieldIndex(cursor);
      // Counting limit down caps the page at the requested size even if the provider returns more
      // rows. Afterwards limit holds the room left unfilled, for example 15 requested and 8 rows
      // leaves 7.
      while (cursor.moveToNext()){
        if (limit <= 0) {
          break;
        }
        limit--;
        
        System.out.println("LLLLLLLLimt====>>>"+limit);
        WritableMap fileItem = getFileItemByCursor(cursor);
         data.pushMap(fileItem);
      }
      total = cursor.getCount();
      cursor.close();
    }


    System.out.println("fetch media images total[][]"+ total+ "::::"+
      data.size()
    );
    // limit now holds what is left after the loop: a page with room left over is the last one.
    // With a request of 15: 15 rows gives false; 8 rows, 7 rows or 0 rows give true.
    returnResult.putBoolean("ended", (limit > 0));
    returnResult.putArray("data", data);
    return returnResult;
  }

  /**
   * Turns an ISO timestamp with milliseconds, read as UTC, into epoch seconds, rounding down. For
   * example, 1500 ms becomes 1.5 s and then 1, so a file changed later in that same second, whose
   * DATE_MODIFIED holds whole seconds, still passes the DATE_MODIFIED >= test.
   */
  public static int getTimestamp(String mtime) throws ParseException {
    // The pattern needs the literal T, exactly three millisecond digits and a trailing Z; a value
    // that lacks the .SSS part makes parse throw ParseException.
    @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
    sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
    try {
      Date date = sdf.parse(mtime);
      double timestamp = date.getTime();
      double millisecondsToSeconds = timestamp / 1000;
      int seconds = (int) Math.floor(millisecondsToSeconds);
      System.out.println("Timestamp: " + timestamp);
      return seconds;
    } catch (Exception e) {
      e.printStackTrace();
      // Rethrows after printing, so the caller still receives the ParseException and no default
      // timestamp is ever returned.
      throw e;
    }
  }

  /**
   * Asks the media scanner to scan three paths: the app's external files directory, its internal
   * files directory and its cache directory. The listener runs once per scanned path and resolves
   * the promise each time, so the first completed scan settles it.
   */
  public void refreshScanner(final Promise promise){
    File privateDir = this.context.getExternalFilesDir(null);
    File filesDir = this.context.getFilesDir();
    File cacheDir = this.context.getCacheDir();
    String[] files = new String[] {privateDir.getAbsolutePath(), filesDir.getAbsolutePath(), cacheDir.getAbsolutePath()};
    MediaScannerConnection.scanFile(this.context, files, null, new MediaScannerConnection.OnScanCompletedListener() {
      public void onScanCompleted(String path, Uri uri) {
        Log.d("MediaScanner", "File scanned: " + path);
        promise.resolve("done");
      }
    });

  }

  /**
   * Columns requested by the paged and latest-file queries. getQueryFieldIndex requires DATA,
   * DISPLAY_NAME, _ID, SIZE, MIME_TYPE, DATE_MODIFIED and DATE_ADDED to be among them, so dropping
   * one of these makes every row read throw.
   */
  public static String[] getQueryProjection(){
    return new String[]{
      MediaStore.MediaColumns._ID,
      MediaStore.MediaColumns.ALBUM,
      MediaStore.MediaColumns.DISPLAY_NAME,
      MediaStore.MediaColumns.DATA,
      MediaStore.MediaColumns.DATE_MODIFIED,
      MediaStore.MediaColumns.SIZE,
      MediaStore.MediaColumns.TITLE,
      MediaStore.Audio.Media.ALBUM_ARTIST,
      MediaStore.Audio.Media.DATE_ADDED,
      MediaStore.Files.FileColumns.MIME_TYPE,
    };
  }

  /**
   * getColumnIndexOrThrow raises IllegalArgumentException for any of these names that the cursor's
   * projection lacks, rather than returning -1.
   */
  public static FileColumnIndex getQueryFieldIndex(Cursor cursor){
    FileColumnIndex columnIndex = new FileColumnIndex();
    columnIndex.pathIdx = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
    columnIndex.nameIdx = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME);
    columnIndex.idIdx = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID);
    columnIndex.sizeIdx = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE);
    columnIndex.typeIdx = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE);
    columnIndex.mtimeIdx = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_MODIFIED);
    columnIndex.addTimeIdx = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATE_ADDED);
    return columnIndex;
  }

  /**
   * Reads the cursor's current row. Column indices are looked up again on every call. id and size
   * are stored as doubles because WritableMap has no long, and they stay exact up to 2^53.
   */
  public static WritableMap getFileItemByCursor(Cursor cursor){


    FileColumnIndex columnIndex = FileService.getQueryFieldIndex(cursor);

    String path = cursor.getString( columnIndex.pathIdx);
    // mtime and ctime are read as the text of the stored seconds values and passed on unconverted,
    // unlike the parsed cutoff.
    String mtime = cursor.getString(columnIndex.mtimeIdx);
    String name = cursor.getString(columnIndex.nameIdx);
    String mime = cursor.getString(columnIndex.typeIdx);
    long id = cursor.getLong(columnIndex.idIdx);
    long size = cursor.getLong(columnIndex.sizeIdx);
    String ctime = cursor.getString(columnIndex.addTimeIdx);
    
    WritableMap fileItem = Arguments.createMap();
      fileItem.putDouble("id", id);
      fileItem.putString("name", name);
      fileItem.putString("mtime", mtime);
      fileItem.putString("mime", mime);
      fileItem.putDouble("size", size);
      fileItem.putString("path", path);
      // Both flags depend only on whether MIME_TYPE is null, so a file with no recorded type is
      // reported as a directory.
      fileItem.putBoolean("isFile", mime != null);
      fileItem.putBoolean("isDirectory", mime == null);

      fileItem.putString("ctime", ctime);

    return fileItem;
  }

  /**
   * Uses the same folder clause and cutoff as the paged fetch, but with no paging and sorted
   * DATE_MODIFIED descending. The first row is therefore the most recently modified match at or
   * after mtime. Returns null when nothing matches; the cursor is closed on both paths.
   */
  public WritableMap getLatestBackupFile(String mtime, String folder) throws ParseException {
    String[] projection = FileService.getQueryProjection();
    QueryClause query = MediaType.getQueryClause(folder, FileService.getTimestamp(mtime));
    System.out.println("Query clause>>>>>****"+ query.condition + "<><>"+  Arrays.toString(query.values));
    String condition = query.condition;
    String[] values = query.values;
    Uri queryUri =  query.uri;

    ContentResolver resolver = context.getContentResolver();

    String sortOrder = MediaStore.MediaColumns.DATE_MODIFIED + " DESC";

    Cursor cursor = resolver.query( queryUri, projection,
      condition, values, sortOrder);

    if (cursor != null && cursor.moveToFirst()) {
      WritableMap item = getFileItemByCursor(cursor);
      cursor.close();
      return item;
    } else {
      if (cursor != null)
      cursor.close();
      return null;
    }
  }
  /**
   * Finds a file by exact DATA equality in the external Files collection. The null projection
   * returns all columns, and only the first match's _ID is read, as text. Returns null when no row
   * matches or the query yields no cursor.
   */
  public String getFileIdByPath(String path){

    Uri uri = MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL);
    String selection = MediaStore.Images.Media.DATA + "=?";
    String[] selectionArgs = { path };
    ContentResolver resolver = context.getContentResolver();
    Cursor cursor = resolver.query(uri, null, selection, selectionArgs, null);
    if (cursor != null && cursor.moveToFirst()) {
      int idxId = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
      @SuppressLint("Range")
      String  id = cursor.getString(idxId);
      cursor.close();
      return id;
    } else {
      if (cursor != null)
      cursor.close();
    }
    return null;

  }

  /**
   * Reverse of getFileIdByPath: looks up DATA for one _ID. The finally block closes the cursor
   * even if the column lookup throws. Returns null when there is no match or no cursor.
   */
  public String getFilePathByFileId(String fileId){

    Uri uri = MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL);
    String[] projection = { MediaStore.Images.Media.DATA };
    String selection = MediaStore.Images.Media._ID + "=?";
    // For a null fileId, String.valueOf yields the text "null", so the query runs and finds no row
    // instead of throwing.
    String[] selectionArgs = { String.valueOf(fileId) };
    ContentResolver resolver = context.getContentResolver();
    Cursor cursor = resolver.query(uri, projection, selection, selectionArgs, null);
    String filePath = null;
    if (cursor != null) {
      try {
        if (cursor.moveToFirst()) {
          int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
          filePath = cursor.getString(columnIndex);
        }
      } finally {
        cursor.close();
      }
    }

    return filePath;

  }

}
