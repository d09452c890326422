/*
 * Shared RxJava success handler that ignores the Unit value; LinkEventCache pairs INSTANCE with
 * CacheErrorConsumer when loading preferences.
 */
package com.pelleza;

final class CacheSuccessConsumer<T> implements io.reactivex.functions.Consumer<kotlin.Unit> {
  public static final CacheSuccessConsumer INSTANCE;

  CacheSuccessConsumer() {
  }

  static {
    INSTANCE = new CacheSuccessConsumer();
  }

  @Override
  public final void accept(kotlin.Unit unit) {
    handleSuccess(unit);
  }

  public final void handleSuccess(kotlin.Unit unit) {
  }
}
