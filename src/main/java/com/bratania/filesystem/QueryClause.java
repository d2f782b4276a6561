/*
 * Carries a collection URI, a selection with ? marks and its positional arguments from MediaType
 * to FileService.
 */
package com.bratania.filesystem;

import android.net.Uri;

public class QueryClause {
  public Uri uri;
  public String condition;
  public String[] values;

  QueryClause(Uri uri, String condition, String[] values ) {
    this.uri = uri;
    this.condition = condition;
    this.values = values;
  }
}
