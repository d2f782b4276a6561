/*
 * Plain typed record of one file's id, size, modification time, name, mime and type.
 */
package com.bratania.filesystem;

public class FileItem {
  public long id;
  public int size;
  public int mtime;
  public String name;
  public String mime;
  public String type;
}
