package com.pelleza;

/**
 * Completion callback for preference loading; success needs no action.
 */
final class CacheSuccessConsumer<T> implements io.b.d.f_2<c.r> {
  public static final CacheSuccessConsumer INSTANCE;

  CacheSuccessConsumer() {
  }

  static {
    CacheSuccessConsumer cacheSuccessConsumer = new CacheSuccessConsumer();
    INSTANCE = cacheSuccessConsumer;
  }

  @Override
  public final void accept(c.r unit) {
    handleSuccess(unit);
  }

  public final void handleSuccess(c.r unit) {
  }
}
