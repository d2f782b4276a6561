/*
 * Cursor column positions that FileService.getQueryFieldIndex fills by looking up MediaStore
 * column names.
 */
package com.bratania.filesystem;

public class FileColumnIndex {
  public int typeIdx;
  public int sizeIdx;
  public int idIdx;
  public int pathIdx;
  public int nameIdx;
  public int mtimeIdx;
  public int addTimeIdx;
}
