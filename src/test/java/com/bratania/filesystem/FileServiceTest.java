/*
 * Pins down the pieces FileSystemModule builds on. Each folder's clause from MediaType must have
 * as many bound values as '?' marks, with the cutoff bound first, and the placeholder list must
 * have one mark per type. The ISO timestamp parser must give whole seconds, and FileService's page
 * fetch must come back oldest first with ended set on a page shorter than its limit. The paging
 * test uses MediaStoreProvider and shares MTIME, IMAGES, putFile and names with
 * FileSystemModuleTest.
 */
package com.bratania.filesystem;

import static com.bratania.filesystem.FileSystemModuleTest.IMAGES;
import static com.bratania.filesystem.FileSystemModuleTest.MTIME;
import static com.bratania.filesystem.FileSystemModuleTest.names;
import static com.bratania.filesystem.FileSystemModuleTest.putFile;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.provider.MediaStore;

import com.bratania.stubs.MediaStoreProvider;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.ParseException;
import java.util.Arrays;
import java.util.Collections;

/** The rules under FileSystemModule's jobs: MediaType's query clauses and FileService's paging. */
@RunWith(RobolectricTestRunner.class)
public class FileServiceTest {
  @Test
  public void queryClauseBindsOneValuePerPlaceholderInOrder() {
    String external = Environment.getExternalStorageDirectory().getAbsolutePath();
    for (String folder : new String[] {"IMAGE", "ALBUM", "VIDEO", "AUDIO", "DOCUMENT", "ARCHIVE", "/Pictures"}) {
      QueryClause clause = MediaType.getQueryClause(folder, 100);
      // SQLite binds values to marks by position, so a count mismatch here would shift values onto
      // the wrong marks or leave some unbound.
      assertEquals(folder, clause.condition.chars().filter(c -> c == '?').count(), clause.values.length);
      assertTrue(folder, clause.condition.startsWith("date_modified >= ?"));
      // The cutoff is given in seconds and bound as its decimal string, here "100".
      assertEquals(folder, "100", clause.values[0]);
    }
    // IMAGE narrows to paths under external storage's DCIM/Camera, and a folder starting with a
    // slash narrows to that folder under external storage, each by a LIKE pattern ending in '%'.
    assertArrayEquals(new String[] {"100", external + "/DCIM/Camera/%"},
        MediaType.getQueryClause("IMAGE", 100).values);
    assertArrayEquals(new String[] {"100", external + "/Pictures/%"},
        MediaType.getQueryClause("/Pictures", 100).values);

    QueryClause documents = MediaType.getQueryClause("DOCUMENT", 100);
    // DOCUMENT binds one value per entry of documentTypes between the cutoff and the last pattern,
    // and its NOT LIKE drops any path containing Download.
    assertEquals("date_modified >= ? AND mime_type IN (" + MediaType.getPlaceholder(MediaType.documentTypes)
        + ") AND _data NOT LIKE ?", documents.condition);
    assertEquals(MediaType.documentTypes[0], documents.values[1]);
    assertEquals("%Download%", documents.values[documents.values.length - 1]);
  }

  @Test
  public void placeholderGivesOneMarkPerType() {
    assertEquals("?,?,?", MediaType.getPlaceholder(new String[] {"a", "b", "c"}));
    // Marks are joined with commas, and an empty array yields no marks at all.
    assertEquals("", MediaType.getPlaceholder(new String[0]));
  }

  @Test
  public void timestampRoundsDownToSecondsAndRejectsOtherForms() throws ParseException {
    // 1.500 seconds gives 1: the milliseconds are dropped, not rounded up.
    assertEquals(1, FileService.getTimestamp("1970-01-01T00:00:01.500Z"));
    assertEquals(1, FileService.getTimestamp("1970-01-01T00:00:01.000Z"));
    // Only the full form with T, milliseconds and Z parses; a space-separated time throws
    // ParseException.
    assertThrows(ParseException.class, () -> FileService.getTimestamp("1970-01-01 00:00:01"));
  }

  @Test
  public void fetchPagesOldestFirstAndEndsOnAPageWithRoomLeft() throws ParseException {
    Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    String camera = Environment.getExternalStorageDirectory() + "/DCIM/Camera/";
    // Rows go in out of time order (400, 200, 300), so the result order proves the fetch sorts by
    // time and not by insertion.
    putFile(IMAGES, camera + "c.jpg", "image/jpeg", 400);
    putFile(IMAGES, camera + "a.jpg", "image/jpeg", 200);
    putFile(IMAGES, camera + "b.jpg", "image/jpeg", 300);
    FileService service = new FileService(new ReactApplicationContext(RuntimeEnvironment.getApplication()));

    // The last two arguments are page size then offset: with 2 and 0 the page is full, so ended is
    // false.
    WritableMap full = service.fetchFilesFromMediaStore(MTIME, "IMAGE", 2, 0);
    assertEquals(Arrays.asList("a.jpg", "b.jpg"), names(full));
    assertEquals(false, full.toHashMap().get("ended"));
    // Offset 2 leaves one row for a page of two, so ended turns true.
    WritableMap last = service.fetchFilesFromMediaStore(MTIME, "IMAGE", 2, 2);
    assertEquals(Collections.singletonList("c.jpg"), names(last));
    assertEquals(true, last.toHashMap().get("ended"));
    // An offset past the last row gives an empty data array and still reports ended.
    WritableMap past = service.fetchFilesFromMediaStore(MTIME, "IMAGE", 2, 4);
    assertEquals(Collections.emptyList(), names(past));
    assertEquals(true, past.toHashMap().get("ended"));
  }
}
