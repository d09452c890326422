/*
 * Shared RxJava error handler that sends each throwable to the logger; LinkEventCache uses
 * INSTANCE when loading its preferences.
 */
package com.pelleza;

final class CacheErrorConsumer<T> implements io.reactivex.functions.Consumer<Throwable> {
  public static final CacheErrorConsumer INSTANCE;

  CacheErrorConsumer() {
  }

  static {
    INSTANCE = new CacheErrorConsumer();
  }

  public final void handleError(Throwable throwable) {
    PlaidLogger.Companion.logError(throwable);
  }

  @Override
  public final void accept(Throwable throwable) {
    handleError(throwable);
  }
}
