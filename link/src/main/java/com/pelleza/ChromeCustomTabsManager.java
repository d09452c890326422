package com.pelleza;

import android.content.res.Resources;

import c.f.b.h;
import com.pelleza.linkbase.models.configuration.PlaidOptions;
import io.b.l;

/**
 * Owns at most one CustomTabsEventWorker at a time; every call goes through the Option, so callers
 * never see a null worker.
 */
public final class ChromeCustomTabsManager {

  private final Resources resources;
  private final PlaidRetrofit plaidRetrofit;
  private final PlaidOptions plaidOptions;
  private final LinkEventCache cache;
  private final String publicKey;

  private Option<CustomTabsEventWorker> worker = Option.Companion.empty();

  public ChromeCustomTabsManager(
    Resources resources,
    PlaidRetrofit plaidRetrofit,
    PlaidOptions plaidOptions,
    LinkEventCache cache,
    String publicKey
  ) {
    h.c(resources, "resources");
    h.c(plaidRetrofit, "plaidRetrofit");
    h.c(plaidOptions, "plaidOptions");
    h.c(cache, "cache");
    h.c(publicKey, "publicKey");
    this.resources = resources;
    this.plaidRetrofit = plaidRetrofit;
    this.plaidOptions = plaidOptions;
    this.cache = cache;
    this.publicKey = publicKey;
  }

  public final void start(String channelId, String secret) {
    h.c(channelId, "channelId");
    h.c(secret, "secret");
    // Three cases: no worker yet creates one, a stopped worker is restarted with its old channel
    // and secret, and a running worker is stopped and replaced so the new channelId and secret
    // take effect.
    if (!worker.isPresent()) {
      startWorker(channelId, secret);
    } else if (worker.get().peekLifecycle() != WorkerLifecycleEvent.STARTED) {
      worker.get().start();
    } else {
      PlaidLogger.Companion.logMessage("Stopping Chrome Custom Tabs Event Worker which is already started to start a new one");
      worker.get().stop();
      startWorker(channelId, secret);
    }
  }

  /**
   * Never returns null; with no worker it emits a single Failure event instead of an empty stream.
   */
  public final l<CustomTabsEventWorker.Event> observeEvents() {
    l<CustomTabsEventWorker.Event> observable;
    CustomTabsEventWorker current = this.worker.orNull();
    if (current != null) {
      observable = current.observeEvents();
      if (observable != null) {
        return observable;
      }
    }
    observable = l.b(new CustomTabsEventWorker.Event.Failure(new IllegalStateException("Unknown error")));
    h.a(observable, "Observable.just<ChromeCu\u2026error\")\n        )\n      )");
    return observable;
  }

  private final void startWorker(String channelId, String secret) {
    Resources resources = this.resources;
    LinkEventCache cache = this.cache;
    // The Retrofit client is built per worker from the environment's base URL, with logging turned
    // off.
    Object api = this.plaidRetrofit.getRetrofit(LinkApi.environmentUrls.getBaseUrl(this.plaidOptions.getEnvironment()), new RetrofitConfig(LogLevel.NONE, null, null, null, 14, null))
      .a(LinkApi.class);
    h.a(api, "plaidRetrofit\n          \u2026inkClientApi::class.java)");
    CustomTabsEventWorker linkCustomTabsEventWorker = new CustomTabsEventWorker(resources, cache, (LinkApi) api, this.publicKey, channelId, secret);
    linkCustomTabsEventWorker.start();
    // The worker is started before it is stored, so observers subscribed afterwards see the new
    // worker.
    this.worker = Option.Companion.of(linkCustomTabsEventWorker);
  }

  /**
   * Bit 1 of mask means cancel was not supplied and defaults to true.
   */
  public static void stopWorker(ChromeCustomTabsManager manager, boolean cancel, int mask, Object obj) {
    if ((mask & 1) != 0) {
      cancel = true;
    }
    manager.stopWorker(cancel);
  }

  /**
   * Only a STARTED worker is stopped. With cancel it is also dropped, so the next start builds a
   * fresh one; without it, start restarts the same worker.
   */
  public final void stopWorker(boolean cancel) {
    WorkerLifecycleProvider linkCustomTabsEventWorker = (CustomTabsEventWorker) this.worker.orNull();
    if ((linkCustomTabsEventWorker != null ? linkCustomTabsEventWorker.peekLifecycle() : null) == WorkerLifecycleEvent.STARTED) {
      this.worker.get().stop();
      if (cancel) {
        this.worker = Option.Companion.empty();
      }
    }
  }

  /**
   * Reports false while there is no worker.
   */
  public final l<Boolean> observeRunning() {
    l<Boolean> observable;
    CustomTabsEventWorker current = this.worker.orNull();
    if (current != null) {
      observable = current.observeRunning();
      if (observable != null) {
        return observable;
      }
    }
    observable = l.b(Boolean.valueOf(false));
    h.a(observable, "Observable.just(false)");
    return observable;
  }

  /**
   * Ignored when no worker exists yet, so the value is lost if set before start.
   */
  public final void setPollInterval(long ms) {
    CustomTabsEventWorker linkCustomTabsEventWorker = (CustomTabsEventWorker) this.worker.orNull();
    if (linkCustomTabsEventWorker != null) {
      linkCustomTabsEventWorker.setPollInterval(ms);
    }
  }
}
