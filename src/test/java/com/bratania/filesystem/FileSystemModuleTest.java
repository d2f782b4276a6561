/*
 * Exercises each FileSystemModule method the way JS calls it, against a MediaStoreProvider that
 * setUp registers afresh, so every test starts with an empty media table. Rows are seeded with
 * putFile at times in seconds around MTIME, and fetch results are read back as the names in their
 * data array; both helpers also serve FileServiceTest. The tests cover per-folder fetching and
 * paging, the newest-file lookup, id and path lookups both ways, URI conversions, the
 * scanner-backed refresh, the all-files-access check and the logging of every media row.
 */
package com.bratania.filesystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.bratania.KeptPromise;
import com.bratania.ReactHost;
import com.bratania.stubs.MediaStoreProvider;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FileSystemModuleTest {
  /** 100 seconds after the epoch: rows at 50 are older, rows at 200 and later are newer. */
  static final String MTIME = "1970-01-01T00:01:40.000Z";
  static final Uri IMAGES = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
  /**
   * Rows put into IMAGES or the video and audio collections get that collection's media_type from
   * MediaStoreProvider; FILES sets none, so its rows keep the default 0.
   */
  static final Uri FILES = MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL);

  private Application app;
  private FileSystemModule files;
  private String external;

  @Before
  public void setUp() {
    app = RuntimeEnvironment.getApplication();
    // Each test registers a new provider with its own in-memory table, so rows never carry over
    // between tests.
    Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    // The module comes from ReactHost, so AppPackage builds it exactly as the app does.
    files = new ReactHost(app).module("FileSystemModule");
    external = Environment.getExternalStorageDirectory().getAbsolutePath();
  }

  /** Puts a row in the MediaStore stand-in, as the phone's scanner would, and returns its URI. */
  static Uri putFile(Uri collection, String path, String mime, long mtime) {
    ContentValues row = new ContentValues();
    row.put(MediaStore.MediaColumns.DATA, path);
    row.put(MediaStore.MediaColumns.DISPLAY_NAME, new File(path).getName());
    row.put(MediaStore.MediaColumns.MIME_TYPE, mime);
    // Size is fixed at 100 bytes; only path, MIME type and time vary from call to call.
    row.put(MediaStore.MediaColumns.SIZE, 100);
    // Added and modified times both take mtime in seconds, so a row counts as newer than MTIME
    // exactly when mtime is at least 100.
    row.put(MediaStore.MediaColumns.DATE_ADDED, mtime);
    row.put(MediaStore.MediaColumns.DATE_MODIFIED, mtime);
    // The returned URI ends with the new row's _id, which fileIdAndPathLookUpEachOther takes as
    // the expected id.
    return RuntimeEnvironment.getApplication().getContentResolver().insert(collection, row);
  }

  /** The names in a fetch result's data, in order. */
  static List<Object> names(Object fetched) {
    List<Object> names = new ArrayList<>();
    // A fetch resolves a map whose data entry is an array of maps, each with a name key; these are
    // walked in array order.
    ReadableArray data = (ReadableArray) ((ReadableMap) fetched).toHashMap().get("data");
    for (Object item : data.toArrayList()) {
      names.add(((ReadableMap) item).toHashMap().get("name"));
    }
    return names;
  }

  /**
   * Every fetch here uses MTIME as its cutoff; the returned value stays null if the module rejects
   * instead of resolving.
   */
  private Object fetch(String folder, ReadableMap options) {
    KeptPromise promise = new KeptPromise();
    files.fetchFiles(MTIME, folder, options, promise);
    return promise.value;
  }

  @Test
  public void fetchFilesGivesEachFolderItsNewerFilesAndPagesByOptions() {
    putFile(IMAGES, external + "/DCIM/Camera/new.jpg", "image/jpeg", 200);
    putFile(IMAGES, external + "/DCIM/Camera/newer.jpg", "image/jpeg", 300);
    // old.jpg at 50 is older than MTIME, so no folder returns it.
    putFile(IMAGES, external + "/DCIM/Camera/old.jpg", "image/jpeg", 50);
    // shot.png lies under Pictures, not DCIM/Camera, so IMAGE skips it and only the /Pictures
    // folder returns it.
    putFile(IMAGES, external + "/Pictures/shot.png", "image/png", 200);
    putFile(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, external + "/Movies/clip.mp4", "video/mp4", 200);
    putFile(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, external + "/Music/song.mp3", "audio/mpeg", 200);
    putFile(FILES, external + "/Documents/report.pdf", "application/pdf", 200);
    // paper.pdf sits under Download, which the DOCUMENT clause excludes by path.
    putFile(FILES, external + "/Download/paper.pdf", "application/pdf", 200);
    // photos.zip is in Documents, yet only ARCHIVE returns it, since application/zip is not among
    // DOCUMENT's MIME types.
    putFile(FILES, external + "/Documents/photos.zip", "application/zip", 200);

    WritableMap none = Arguments.createMap();
    // Results come oldest first: new.jpg at 200 before newer.jpg at 300.
    assertEquals(Arrays.asList("new.jpg", "newer.jpg"), names(fetch("IMAGE", none)));
    // ALBUM gives the same camera photos as IMAGE for these rows.
    assertEquals(Arrays.asList("new.jpg", "newer.jpg"), names(fetch("ALBUM", none)));
    assertEquals(Collections.singletonList("clip.mp4"), names(fetch("VIDEO", none)));
    assertEquals(Collections.singletonList("song.mp3"), names(fetch("AUDIO", none)));
    assertEquals(Collections.singletonList("report.pdf"), names(fetch("DOCUMENT", none)));
    assertEquals(Collections.singletonList("photos.zip"), names(fetch("ARCHIVE", none)));
    assertEquals(Collections.singletonList("shot.png"), names(fetch("/Pictures", none)));

    WritableMap page = Arguments.createMap();
    page.putInt("limit", 1);
    page.putInt("offset", 1);
    // limit 1 with offset 1 skips new.jpg and returns only the second-oldest row, newer.jpg.
    assertEquals(Collections.singletonList("newer.jpg"), names(fetch("IMAGE", page)));

    KeptPromise bad = new KeptPromise();
    // An mtime that is not in the ISO form rejects the promise with the ParseException itself.
    files.fetchFiles("yesterday", "IMAGE", none, bad);
    assertTrue(bad.error instanceof ParseException);
  }

  @Test
  public void getLastBackupFileGivesTheNewestOrNullAndRejectsABadMtime() {
    putFile(IMAGES, external + "/DCIM/Camera/new.jpg", "image/jpeg", 200);
    putFile(IMAGES, external + "/DCIM/Camera/newer.jpg", "image/jpeg", 300);

    KeptPromise newest = new KeptPromise();
    files.getLastBackupFile(MTIME, "IMAGE", Arguments.createMap(), newest);
    // The newest match, newer.jpg at 300, is resolved as a single map rather than an array.
    assertEquals("newer.jpg", ((ReadableMap) newest.value).toHashMap().get("name"));

    KeptPromise none = new KeptPromise();
    // A cutoff of 600 seconds is past both rows, so the promise resolves with null instead of
    // rejecting.
    files.getLastBackupFile("1970-01-01T00:10:00.000Z", "IMAGE", Arguments.createMap(), none);
    assertTrue(none.settled);
    assertNull(none.value);

    KeptPromise bad = new KeptPromise();
    files.getLastBackupFile("yesterday", "IMAGE", Arguments.createMap(), bad);
    assertTrue(bad.error instanceof ParseException);
  }

  @Test
  public void fileIdAndPathLookUpEachOther() {
    String path = external + "/DCIM/Camera/new.jpg";
    // The id is the last segment of the inserted row's URI, kept as a string.
    String id = putFile(IMAGES, path, "image/jpeg", 200).getLastPathSegment();

    KeptPromise byPath = new KeptPromise();
    files.getFileIdByPath(path, byPath);
    assertEquals(id, byPath.value);
    KeptPromise byId = new KeptPromise();
    files.getFilePathById(id, byId);
    assertEquals(path, byId.value);

    KeptPromise missingPath = new KeptPromise();
    files.getFileIdByPath(external + "/none.jpg", missingPath);
    KeptPromise missingId = new KeptPromise();
    files.getFilePathById("999", missingId);
    // A promise that never settles also leaves value null, so settled is checked before the nulls
    // to tell "resolved null" from "never answered".
    assertTrue(missingPath.settled && missingId.settled);
    assertNull(missingPath.value);
    assertNull(missingId.value);
  }

  @Test
  public void getFileIdByUriGivesTheLastSegment() {
    KeptPromise promise = new KeptPromise();
    // No row with id 42 exists, so the expected value comes from the URI text alone.
    files.getFileIdByUri("content://media/external/images/media/42", promise);
    assertEquals("42", promise.value);
  }

  @Test
  public void getFilePathFromUriReadsTheRowOrTheFileUri() {
    String path = external + "/DCIM/Camera/new.jpg";
    Uri uri = putFile(IMAGES, path, "image/jpeg", 200);

    KeptPromise fromContent = new KeptPromise();
    files.getFilePathFromUri(uri.toString(), fromContent);
    assertEquals(path, fromContent.value);
    KeptPromise fromFile = new KeptPromise();
    files.getFilePathFromUri("file://" + path, fromFile);
    assertEquals(path, fromFile.value);
    KeptPromise noRow = new KeptPromise();
    // No image row has id 999, so the lookup finds nothing and resolves null rather than
    // rejecting.
    files.getFilePathFromUri(IMAGES + "/999", noRow);
    assertTrue(noRow.settled);
    assertNull(noRow.value);
  }

  @Test
  public void pathsUnderExternalStorageGetFileProviderUris() {
    // The expected URI puts the part of the path below the external storage root after an external
    // segment under the fileprovider authority; both methods must produce it.
    String expected = "content://com.bratania.fileprovider/external/DCIM/Camera/new.jpg";
    KeptPromise uri = new KeptPromise();
    files.getUriFromPath(external + "/DCIM/Camera/new.jpg", uri);
    assertEquals(expected, uri.value);
    KeptPromise contentUri = new KeptPromise();
    files.getContentUriFromPath(external + "/DCIM/Camera/new.jpg", contentUri);
    assertEquals(expected, contentUri.value);
  }

  @Test
  public void refreshFilesResolvesOnceTheScannerHasIndexedTheFiles() {
    KeptPromise refreshed = new KeptPromise();
    // The media scanner shadow indexes each path and calls back on the same thread, so the promise
    // has already settled when refreshFiles returns.
    files.refreshFiles(refreshed);
    assertEquals("done", refreshed.value);

    KeptPromise indexed = new KeptPromise();
    // The app's files directory is among the scanned paths, so it now has a row and an id.
    files.getFileIdByPath(app.getFilesDir().getAbsolutePath(), indexed);
    assertNotNull(indexed.value);
  }

  @Test
  public void isExternalStorageFollowsTheAllFilesAccessGrant() {
    // A phone has its external storage mounted; Robolectric lists none until one is added.
    ShadowEnvironment.addExternalDir(external);
    AppOpsManager appOps = app.getSystemService(AppOpsManager.class);
    for (int mode : new int[] {AppOpsManager.MODE_ERRORED, AppOpsManager.MODE_ALLOWED}) {
      // The loop sets all-files access to errored, then allowed, for this app's uid and package;
      // isExternalStorage must resolve false, then true.
      shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
          app.getApplicationInfo().uid, app.getPackageName(), mode);
      KeptPromise promise = new KeptPromise();
      files.isExternalStorage(promise);
      assertEquals(mode == AppOpsManager.MODE_ALLOWED, promise.value);
    }
  }

  /** The MediaStore stand-in, keeping each cursor that it hands out. */
  public static class KeptCursors extends MediaStoreProvider {
    /**
     * The cursors are kept so the test can check afterwards that getMedia closed the one it
     * opened.
     */
    final List<Cursor> cursors = new ArrayList<>();

    @Override
    public Cursor query(Uri uri, String[] projection, Bundle queryArgs, CancellationSignal signal) {
      // Only the Bundle overload is overridden; MediaStoreProvider's five-argument query forwards
      // to it, so every query is caught whichever form the resolver calls.
      Cursor cursor = super.query(uri, projection, queryArgs, signal);
      cursors.add(cursor);
      return cursor;
    }
  }

  @Test
  public void getMediaLogsEveryRow() {
    // This provider takes over the media authority from the one setUp registered, so the rows
    // below go into its table and each query the module makes passes through it.
    KeptCursors provider = Robolectric.setupContentProvider(KeptCursors.class, MediaStore.AUTHORITY);
    putFile(IMAGES, external + "/DCIM/Camera/new.jpg", "image/jpeg", 200);
    putFile(FILES, external + "/Documents/report.pdf", "application/pdf", 300);
    // The effect is read from the log: each row is written at debug level under this tag, with a
    // hashmap>> prefix.
    files.getMedia();

    List<String> rows = new ArrayList<>();
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(">>>>Filesystem")) {
      if (item.type == Log.DEBUG && item.msg.startsWith("hashmap>> ")) {
        rows.add(item.msg);
      }
    }
    assertEquals(2, rows.size());
    // report.pdf, a FILES row with media_type 0, appears, so getMedia's query is not limited to
    // one media collection; it is logged ahead of new.jpg, which was inserted earlier and is
    // older.
    assertTrue(rows.get(0).contains("report.pdf") && rows.get(1).contains("new.jpg"));
    // The cursor that getMedia opened must be closed once it has finished reading the rows.
    assertTrue(provider.cursors.get(0).isClosed());
  }
}
