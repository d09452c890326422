/*
 * Stores a list of LinkEvent values as one JSON string in a private preferences file. The
 * preferences are opened off the main thread when the cache is constructed, and a latch makes each
 * read, save and clear wait until that attempt ends. A save reads the whole list, appends one
 * event and writes the list back, and a read parses the string again each time.
 */
package com.pelleza;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelleza.linkbase.models.configuration.LinkEvent;
import com.pelleza.linkbase.models.configuration.OptimizedTypeAdapterFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

public final class LinkEventCache {
  private static final Gson gson;
  private SharedPreferences sharedPreferences;
  /**
   * Counted down once in doFinally whether the preferences load succeeds or fails, so waiting
   * threads are released either way.
   */
  private final CountDownLatch loaded = new CountDownLatch(1);

  static {
    new LinkEventCacheCompanion(null);
    gson = new GsonBuilder().registerTypeAdapterFactory(new OptimizedTypeAdapterFactory()).create();
  }

  public LinkEventCache(Context context) {
    Intrinsics.checkParameterIsNotNull(context, "context");
    // Preferences are loaded on a background scheduler; the methods wait until loading ends. A
    // failed load is only logged, and then the methods fail on the null-field check.
    io.reactivex.Observable.fromCallable(new Callable<kotlin.Unit>() {
      @Override
      public final kotlin.Unit call() {
        loadPreferences();
        return kotlin.Unit.INSTANCE;
      }

      public final void loadPreferences() {
        SharedPreferences sharedPreferences = context.getSharedPreferences("LINK_EVENT_CACHE", Context.MODE_PRIVATE);
        Intrinsics.checkExpressionValueIsNotNull(sharedPreferences, "context.getSharedPrefere\u2026HE, Context.MODE_PRIVATE)");
        LinkEventCache.this.sharedPreferences = sharedPreferences;
      }
    }).doFinally(loaded::countDown).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(CacheSuccessConsumer.INSTANCE, CacheErrorConsumer.INSTANCE);
  }

  /**
   * If the waiting thread is interrupted, its interrupt flag is restored and the method returns at
   * once, so the caller may still find sharedPreferences null.
   */
  private void awaitLoad() {
    try {
      loaded.await();
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  }

  /**
   * Returns the most recently saved event, or null when none is stored.
   */
  public final LinkEvent getLinkEvent() {
    return kotlin.collections.CollectionsKt.lastOrNull(loadStoredEvents().getEvents());
  }

  public final void saveLinkEvent(LinkEvent linkEvent) {
    Intrinsics.checkParameterIsNotNull(linkEvent, "linkEvent");
    LinkEvents linkEvents = loadStoredEvents();
    Collection collection = linkEvents.getEvents();
    // The new list is one slot larger than the stored one, keeps the existing order and puts the
    // new event last.
    ArrayList<LinkEvent> list = new ArrayList<>(collection.size() + 1);
    list.addAll(collection);
    list.add(linkEvent);
    LinkEvents events = linkEvents.copy(list);
    SharedPreferences sharedPreferences = this.sharedPreferences;
    if (sharedPreferences == null) {
      Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
    }
    // apply() writes to disk asynchronously, while the in-memory value is visible to the next read
    // at once.
    sharedPreferences.edit().putString("LINK_EVENT", gson.toJson(events)).apply();
  }

  public final void clearLinkEvents() {
    awaitLoad();
    SharedPreferences sharedPreferences = this.sharedPreferences;
    if (sharedPreferences == null) {
      Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
    }
    // Clears every key in the file, not only LINK_EVENT.
    sharedPreferences.edit().clear().apply();
  }

  public final LinkEvents loadStoredEvents() {
    awaitLoad();
    SharedPreferences sharedPreferences = this.sharedPreferences;
    if (sharedPreferences == null) {
      Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
    }
    // A missing key reads as the empty string and then as a default LinkEvents, so reading an
    // empty cache never calls Gson.
    String linkEventsSerialized = sharedPreferences.getString("LINK_EVENT", "");
    if (TextUtils.isEmpty(linkEventsSerialized)) {
      return new LinkEvents(null, 1, null);
    }
    LinkEvents parsed = gson.fromJson(linkEventsSerialized, LinkEvents.class);
    Intrinsics.checkExpressionValueIsNotNull(parsed, "gson.fromJson(linkEventS\u2026, LinkEvents::class.java)");
    return parsed;
  }

  public static final class LinkEventCacheCompanion {
    private LinkEventCacheCompanion() {
    }

    public LinkEventCacheCompanion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
