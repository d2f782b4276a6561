/*
 * React Native native module that JavaScript reaches under the name "FileSystemModule"; most
 * methods answer through a Promise. The media-query methods build a fresh FileService around the
 * bridge context and forward to it. fetchFiles and getLastBackupFile read optional offset and
 * limit keys from options, defaulting to 0 and 15. The path and URI helpers convert between file
 * paths, FileProvider content URIs and MediaStore ids. The module keeps no state between calls
 * beyond the context.
 */
package com.bratania.filesystem;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;

import java.io.File;
import java.util.HashMap;

public class FileSystemModule extends ReactContextBaseJavaModule {
  /**
   * The bridge context, used for the ContentResolver, for FileProvider and to construct each
   * FileService.
   */
  private final ReactApplicationContext reactContext;
  public FileSystemModule(ReactApplicationContext reactContext) {
    super(reactContext);
    this.reactContext = reactContext;
  }

  @Override
  public String getName() {
    // JavaScript looks the module up by this string, so renaming it breaks every caller.
    return "FileSystemModule";
  }

  @ReactMethod
  public void getMedia(){
    try {
      String[] projection = new String[]{ MediaStore.MediaColumns._ID,
        MediaStore.MediaColumns.ALBUM,
        MediaStore.MediaColumns.DISPLAY_NAME,
        MediaStore.MediaColumns.DATA,
        MediaStore.MediaColumns.DATE_MODIFIED,
        MediaStore.MediaColumns.SIZE,
        MediaStore.MediaColumns.TITLE,
        MediaStore.Files.FileColumns.MEDIA_TYPE,
        MediaStore.Audio.Media.ALBUM_ARTIST,
        MediaStore.Audio.Media.DATE_ADDED,
        MediaStore.Files.FileColumns.MIME_TYPE,
        MediaStore.Audio.Media.DURATION
      };
      Uri file;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        file = MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL);
      } else{
        file = MediaStore.Files.getContentUri("external");
      }

      ContentResolver resolver = this.reactContext.getContentResolver();
      Cursor cursor = resolver.query(
          file,
          projection,
          null,
          null,
          MediaStore.Audio.Media.DATE_MODIFIED + " DESC"
      );
      Log.d("--->Filesystem", "query files");
      int sizeColumn = cursor.getColumnIndex(MediaStore.Audio.Media.SIZE);
      int typeColumns = cursor.getColumnIndex(MediaStore.Files.FileColumns.MEDIA_TYPE);
      int displayNameColumn = cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME);
      while (cursor.moveToNext()){

          System.out.println(cursor.toString());

        String[] cols = cursor.getColumnNames();
        HashMap<String, String> record = new HashMap<>();
        for (String col : cols) {
         int idx = cursor.getColumnIndex(col);

          record.put(col, cursor.getString(idx));

          Log.d("--->Filesystem", "columns::: " + cursor.getString(
            sizeColumn) + " " +
            cursor.getString(typeColumns) + "--" +
            cursor.getString(displayNameColumn)
            );
          Log.d(">>>>Filesystem", "columns>> [" + col +"]" + cursor.getString(idx));
        }
        Log.d(">>>>Filesystem", "hashmap>> " + record);
      }
      cursor.close();

    }catch (Exception e){
      e.printStackTrace();
    }
  }
  @ReactMethod
  public void fetchFiles(String mtime, String folder,  ReadableMap options, final Promise promise){
    try{
      Log.d("FetchImage","params mtime:: " +  mtime);
      FileService fileService = new FileService(this.reactContext);
      int offset = 0;
      if (options.hasKey("offset")){
         offset = options.getInt("offset") ;
      }
      // Default page size when options has no limit key; it also bounds the ended calculation in
      // FileService.
      int limit = 15;
      if (options.hasKey("limit")){
        limit = options.getInt("limit") ;
      }
      final WritableMap result = fileService.fetchFilesFromMediaStore(mtime, folder, limit, offset);
      Log.d("FetchImage","fetch result:: " + result);
      promise.resolve(result);
    }catch (Exception e){
      e.printStackTrace();
      promise.reject(e);
    }

  }

  @ReactMethod
  public void getFilePathFromUri(String uriString, final Promise promise){
    Uri fileUri  = Uri.parse(uriString);
    FileUtil fileUtil = new FileUtil(reactContext);
    String path = fileUtil.getPath(fileUri);
      promise.resolve(path);
  }

  @ReactMethod
  public void getUriFromPath(String path, final Promise promise){
    Log.d("Fuck", ">>>><<<<<<"+ path);
    File file = new File(path);
    Log.d("external storage path",Environment.getExternalStorageDirectory().getAbsolutePath() );
    Uri uri = FileProvider.getUriForFile(reactContext,"com.bratania.fileprovider",file);
    Log.d("Fuck2", ">>>><<<<<<=="+ uri.toString());

    promise.resolve(uri.toString());
  }
  @ReactMethod
  public void getContentUriFromPath(String path, final Promise promise){
    Log.d("Fuck", ">>>><<<<<<"+ path);
    File file = new File(path);
    Log.d("external storage path",Environment.getExternalStorageDirectory().getAbsolutePath() );
    Uri uri = FileProvider.getUriForFile(reactContext,"com.bratania.fileprovider",file);
    Log.d("volume external",MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL).toString());
    promise.resolve(uri.toString());
  }
  @ReactMethod
  public void getFileIdByPath(String path,  final Promise promise){
    Log.d("getFileIdByPath", "!!!!!"+ path);
    FileService fileService = new FileService(this.reactContext);
    String id = fileService.getFileIdByPath(path);
    promise.resolve(id);

  }

  @ReactMethod
  public void getFileIdByUri(String uri,  final Promise promise){
    try {
      Uri fileUri = Uri.parse(uri);
      // Get the ID by parsing the last path segment
      String fileId = fileUri.getLastPathSegment();
      promise.resolve(fileId);
    } catch (Exception e) {
      promise.resolve(null);
    }
  }

  @ReactMethod
  public void getFilePathById(String fileId,  final Promise promise){
    try {
      FileService fileService = new FileService(this.reactContext);
      String path = fileService.getFilePathByFileId(fileId);
      promise.resolve(path);
    } catch (Exception e) {
      promise.resolve(null);
    }

  }

  @ReactMethod
  public void refreshFiles(final Promise promise){
    FileService fileService = new FileService(this.reactContext);
    fileService.refreshScanner(promise);
  }


  @ReactMethod
  public void getLastBackupFile(String mtime,String folder, final ReadableMap options, final Promise promise){
    try {
      FileService fileService = new FileService(this.reactContext);

      int offset = 0;
      if (options.hasKey("offset")){
        offset = options.getInt("offset") ;
      }
      int limit = 15;
      if (options.hasKey("limit")){
        limit = options.getInt("limit") ;
      }
      final WritableMap result = fileService.getLatestBackupFile(mtime, folder);
      System.out.println("getLastBackupFile:: "+ result);
      promise.resolve(result);
    }catch (Exception e){
      e.printStackTrace();
      promise.reject(e);
    }

  }

  @ReactMethod
  public void isExternalStorage(final Promise promise){
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      promise.resolve(Environment.isExternalStorageManager());
    } else {
      promise.resolve(-1);
    }
  }
}
