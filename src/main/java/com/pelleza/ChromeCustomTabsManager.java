/*
 * Manages the lifecycle of a CustomTabsEventWorker built from the injected resources, event cache
 * and public key, plus an API client for the configured environment. start creates, restarts or
 * replaces the worker depending on its lifecycle, and stopWorker stops it and may discard it. The
 * observe methods and setPollInterval delegate to the current worker and use fixed fallbacks when
 * none exists.
 */
package com.pelleza;

import android.content.res.Resources;

import kotlin.jvm.internal.Intrinsics;
import com.pelleza.linkbase.models.configuration.PlaidOptions;
import com.pelleza.log.LogLevel;
import io.reactivex.Observable;

/**
 * Owns at most one CustomTabsEventWorker at a time; every call goes through the Optional, so callers
 * never see a null worker.
 */
public final class ChromeCustomTabsManager {

  private final Resources resources;
  private final PlaidRetrofit plaidRetrofit;
  private final PlaidOptions plaidOptions;
  private final LinkEventCache cache;
  private final String publicKey;

  private Optional<CustomTabsEventWorker> worker = Optional.Companion.empty();

  public ChromeCustomTabsManager(
    Resources resources,
    PlaidRetrofit plaidRetrofit,
    PlaidOptions plaidOptions,
    LinkEventCache cache,
    String publicKey
  ) {
    Intrinsics.checkParameterIsNotNull(resources, "resources");
    Intrinsics.checkParameterIsNotNull(plaidRetrofit, "plaidRetrofit");
    Intrinsics.checkParameterIsNotNull(plaidOptions, "plaidOptions");
    Intrinsics.checkParameterIsNotNull(cache, "cache");
    Intrinsics.checkParameterIsNotNull(publicKey, "publicKey");
    this.resources = resources;
    this.plaidRetrofit = plaidRetrofit;
    this.plaidOptions = plaidOptions;
    this.cache = cache;
    this.publicKey = publicKey;
  }

  /**
   * With no worker, a new one is built and started. A worker that exists but is not STARTED, such
   * as one stopped with cancel false, is started again as it is. A worker already STARTED is
   * stopped and replaced by a new one.
   */
  public final void start(String channelId, String secret) {
    Intrinsics.checkParameterIsNotNull(channelId, "channelId");
    Intrinsics.checkParameterIsNotNull(secret, "secret");
    if (!worker.isPresent()) {
      startWorker(channelId, secret);
    } else if (worker.get().peekLifecycle() != WorkerEvent.STARTED) {
      worker.get().start();
    } else {
      PlaidLogger.Companion.logMessage("Stopping Chrome Custom Tabs Event Worker which is already started to start a new one");
      worker.get().stop();
      startWorker(channelId, secret);
    }
  }

  /**
   * Without a worker this emits a single Failure event carrying an IllegalStateException instead
   * of an empty stream, so subscribers still receive an outcome.
   */
  public final Observable<CustomTabsEventWorker.Event> observeEvents() {
    Observable<CustomTabsEventWorker.Event> observable;
    CustomTabsEventWorker current = this.worker.orNull();
    if (current != null) {
      observable = current.observeEvents();
      if (observable != null) {
        return observable;
      }
    }
    observable = Observable.just(new CustomTabsEventWorker.Event.Failure(new IllegalStateException("Unknown error")));
    Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.just<ChromeCu\u2026error\")\n        )\n      )");
    return observable;
  }

  /**
   * The worker is started before it is stored. The API client uses the same base URL and
   * RetrofitConfig as LinkDependencyModule.provideLinkApi.
   */
  private final void startWorker(String channelId, String secret) {
    LinkApi api = this.plaidRetrofit.getRetrofit(LinkApi.environmentUrls.getBaseUrl(this.plaidOptions.getEnvironment()), new RetrofitConfig(LogLevel.NONE, null, null, null, 14, null))
      .create(LinkApi.class);
    Intrinsics.checkExpressionValueIsNotNull(api, "plaidRetrofit\n          \u2026inkClientApi::class.java)");
    CustomTabsEventWorker newWorker = new CustomTabsEventWorker(this.resources, this.cache, api, this.publicKey, channelId, secret);
    newWorker.start();
    this.worker = Optional.Companion.of(newWorker);
  }

  /**
   * When bit 0 of mask is set, cancel defaults to true, so the worker is discarded as well as
   * stopped.
   */
  public static void stopWorker(ChromeCustomTabsManager manager, boolean cancel, int mask, Object marker) {
    if ((mask & 1) != 0) {
      cancel = true;
    }
    manager.stopWorker(cancel);
  }

  /**
   * Does nothing unless the worker is STARTED. With cancel true the worker is dropped and the next
   * start builds a new one; with false it is kept so that start can restart it.
   */
  public final void stopWorker(boolean cancel) {
    WorkerLifecycle current = this.worker.orNull();
    if ((current != null ? current.peekLifecycle() : null) == WorkerEvent.STARTED) {
      this.worker.get().stop();
      if (cancel) {
        this.worker = Optional.Companion.empty();
      }
    }
  }

  public final Observable<Boolean> observeRunning() {
    Observable<Boolean> observable;
    CustomTabsEventWorker current = this.worker.orNull();
    if (current != null) {
      observable = current.observeRunning();
      if (observable != null) {
        return observable;
      }
    }
    // With no worker, the manager reports not running.
    observable = Observable.just(Boolean.valueOf(false));
    Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.just(false)");
    return observable;
  }

  /**
   * Ignored when no worker exists, so an interval set before start is not kept.
   */
  public final void setPollInterval(long ms) {
    CustomTabsEventWorker current = this.worker.orNull();
    if (current != null) {
      current.setPollInterval(ms);
    }
  }
}
