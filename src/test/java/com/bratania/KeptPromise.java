package com.bratania;

import com.facebook.react.bridge.Promise;

/**
 * Stands in for a JS caller's promise: keeps the first value or error that it is given.
 */
public class KeptPromise implements Promise {
  public boolean settled;
  public Object value;
  public Throwable error;

  @Override
  public void resolve(Object value) {
    if (!settled) {
      settled = true;
      this.value = value;
    }
  }

  @Override
  public void reject(Throwable throwable) {
    if (!settled) {
      settled = true;
      error = throwable;
    }
  }
}
