/*
 * Plain holder that pairs a total count with a list of FileItem records.
 */
package com.bratania.filesystem;

import java.util.ArrayList;

public class FetchResult {
  public int total;
  public ArrayList<FileItem> data;
}
