/*
 * Builds the MediaStore query for a backup folder name: it picks the collection URI and writes a
 * selection whose ? marks line up, by position, with an argument list. DOCUMENT and ARCHIVE filter
 * the Files collection by MIME type lists and exclude paths containing Download. IMAGE and ALBUM
 * match the camera directory in the image collection, VIDEO and AUDIO take their whole
 * collections, and any other name becomes a path prefix. Every variant ends up prefixed with the
 * DATE_MODIFIED cutoff, whose value is always the first argument.
 */
package com.bratania.filesystem;

import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MediaType {
    /**
     * MIME types that count as DOCUMENT; each of the 24 entries becomes one ? in the IN list, so
     * adding a type needs no other change.
     */
    public static String[] documentTypes = new String[]{
      "application/rtf",
      "text/markdown",
      "application/msword",
      "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
      "application/vnd.oasis.opendocument.text",
      "application/vnd.apple.pages",
      "application/vnd.ms-excel",
      "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
      "application/vnd.oasis.opendocument.spreadsheet",
      "text/csv",
      "application/vnd.ms-powerpoint",
      "application/vnd.openxmlformats-officedocument.presentationml.presentation",
      "application/vnd.oasis.opendocument.presentation",
      "application/pdf",
      "application/epub+zip",
      "application/x-mobipocket-ebook",
      "application/vnd.ms-works",
      "application/vnd.apple.numbers",
      "application/vnd.apple.keynote",
      "application/x-tex",
      "application/x-latex",
      "application/vnd.visio",
      "application/vnd.ms-project",
      "application/kswps",
    };

  /**
   * MIME types that count as ARCHIVE, APK packages included; each of the 16 entries becomes one ?
   * in the IN list.
   */
  public static String[] archiveMimeTypes = new String[]{
    "application/zip",                    // ZIP archive
    "application/x-rar-compressed",       // RAR archive
    "application/x-tar",                  // TAR archive
    "application/x-7z-compressed",        // 7-Zip archive
    "application/gzip",                   // Gzip compressed file
    "application/x-bzip",                // Bzip compressed file
    "application/x-bzip2",                // Bzip2 compressed file
    "application/x-xz",                   // XZ compressed file
    "application/x-iso9660-image",        // ISO disk image (e.g., CD/DVD)
    "application/x-cpio",                 // CPIO archive
    "application/x-arj",                  // ARJ archive
    "application/x-lzh-compressed",       // LZH compressed file
    "application/x-lzma",                 // LZMA file
    "application/vnd.ms-cab-compressed",  // Microsoft Cabinet file
    "application/x-ace-compressed",       // ACE archive
    "application/vnd.android.package-archive", // Android application package (APK)
  };


  /**
   * date is the cutoff in epoch seconds, and folder is compared case-sensitively with the
   * BackupFolder names. Any other string, null included, is used as a path under the external
   * storage root.
   */
  public static QueryClause getQueryClause(String folder, int date) {
    Uri uri = MediaStore.Files.getContentUri("external");
    String externalPath = Environment.getExternalStorageDirectory().getAbsolutePath();
    String selection = "";
    List<String> args = new ArrayList<>();
    // The cutoff goes first because the final selection begins with DATE_MODIFIED >= ?, and
    // arguments bind in the order of the ? marks. For ARCHIVE this gives 1 + 16 + 1 = 18
    // arguments.
    args.add(String.valueOf(date));
    if (BackupFolder.ARCHIVE.name().equals(folder)){
      String placeholder = getPlaceholder(archiveMimeTypes);
      selection = MediaStore.Files.FileColumns.MIME_TYPE + " IN ("+ placeholder+")";
      args.addAll(Arrays.asList(archiveMimeTypes));
      // Drops any match whose path contains Download anywhere, since SQLite LIKE matches with % on
      // both sides.
      selection +=  " AND " + MediaStore.MediaColumns.DATA + " NOT LIKE ?";
      args.add("%Download%");
    } else if (BackupFolder.DOCUMENT.name().equals(folder)){
      // The types are added before the selection string is built, yet they still sit between the
      // cutoff and the Download pattern, matching the ? order. That gives 1 + 24 + 1 = 26
      // arguments.
      args.addAll(Arrays.asList(documentTypes));
      selection = MediaStore.Files.FileColumns.MIME_TYPE +" IN ("+ getPlaceholder(documentTypes)+")";
      selection +=  " AND " + MediaStore.MediaColumns.DATA + " NOT LIKE ?";
      args.add("%Download%");
    }else if (BackupFolder.IMAGE.name().equals(folder)){
      // IMAGE and ALBUM produce identical clauses: images in the external collection whose path
      // lies under the camera directory in DCIM.
      uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
      selection = MediaStore.MediaColumns.DATA + " LIKE ?";
      args.add(externalPath +"/DCIM/Camera/%");
    }else if (BackupFolder.ALBUM.name().equals(folder)){
      uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
      selection = MediaStore.MediaColumns.DATA + " LIKE ?";
      args.add(externalPath +"/DCIM/Camera/%");
    } else if (BackupFolder.VIDEO.name().equals(folder)){
      // Video and audio rely on their own collection URI for filtering, so only the date condition
      // is applied.
      uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
      selection = "";
    }else if (BackupFolder.AUDIO.name().equals(folder)){
      uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
      selection = "";
    }else {
      // folder is appended straight to the root path, so it needs its own leading slash:
      // "/Pictures" matches everything under the Pictures directory.
      args.add(externalPath + folder + "/%");
      selection = MediaStore.MediaColumns.DATA + " LIKE ?";
    }
    // An empty selection would otherwise leave a dangling AND, so the date test stands alone in
    // that case.
    if (!selection.isEmpty()){
      selection = MediaStore.MediaColumns.DATE_MODIFIED + " >= ?" +  " AND " + selection;
    } else {
      selection = MediaStore.MediaColumns.DATE_MODIFIED + " >= ?";
    }
    return new QueryClause(uri, selection, args.toArray(new String[0]));
  }

  /**
   * Returns one ? per entry, joined by commas, so three types give "?,?,?"; only the array's
   * length matters.
   */
  public static String getPlaceholder(String[] types){
    ArrayList<String> questions = new ArrayList<>();
    for (int i = 0; i < types.length; i++) {
      questions.add("?");
    }
    return String.join(",", questions);
  }
}
