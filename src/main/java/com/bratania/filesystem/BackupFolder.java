/*
 * Category names that MediaType.getQueryClause compares against the requested folder string.
 */
package com.bratania.filesystem;

public enum BackupFolder {
  IMAGE,
  VIDEO,
  AUDIO,
  DOWNLOADS,
  DOCUMENT,
  ARCHIVE,
  ALBUM,
  WECHAT,
  WHATSAPP,
  INSTAGRAM;
}
