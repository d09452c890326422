package com.pelleza;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import c.f.b.g;
import c.f.b.h;
import com.pelleza.linkbase.models.configuration.LinkEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.Callable;

/**
 * Stores Link events as one JSON list under "LINK_EVENT" in private preferences.
 */
public final class LinkEventCache {
  private static final com.google.b.f_2 gson;
  private SharedPreferences sharedPreferences;

  static {
    new LinkEventCacheCompanion(null);
    gson = new com.google.b.f_2();
  }

  public LinkEventCache(Context context) {
    h.c(context, "context");
    // Preferences are loaded on a background scheduler, so any method called before loading
    // finishes fails on the null-field check. Load errors are only logged.
    io.b.l.a(new Callable<c.r>() {
      @Override
      public final c.r call() {
        loadPreferences();
        return c.r.a;
      }

      public final void loadPreferences() {
        LinkEventCache linkEventCache = LinkEventCache.this;
        SharedPreferences sharedPreferences = context.getSharedPreferences("LINK_EVENT_CACHE", 0);
        h.a(sharedPreferences, "context.getSharedPrefere\u2026HE, Context.MODE_PRIVATE)");
        linkEventCache.sharedPreferences = sharedPreferences;
      }
    }).b(io.b.i.a_2.b()).a(CacheSuccessConsumer.INSTANCE, CacheErrorConsumer.INSTANCE);
  }

  /**
   * Returns the last stored event, or null when there are none.
   */
  public final LinkEvent getLinkEvent() {
    return c.a.i.b(loadStoredEvents().getEvents());
  }

  /**
   * Read-modify-write of the whole list with no locking, so concurrent saves can lose an event;
   * apply() writes asynchronously.
   */
  public final void saveLinkEvent(LinkEvent linkEvent) {
    h.c(linkEvent, "linkEvent");
    LinkEvents linkEvents = loadStoredEvents();
    Collection collection = linkEvents.getEvents();
    ArrayList<LinkEvent> list = new ArrayList<>(collection.size() + 1);
    list.addAll(collection);
    list.add(linkEvent);
    LinkEvents events = linkEvents.copy(list);
    SharedPreferences sharedPreferences = this.sharedPreferences;
    if (sharedPreferences == null) {
      h.a("sharedPreferences");
    }
    sharedPreferences.edit().putString("LINK_EVENT", gson.a((Object) events)).apply();
  }

  public final void clearLinkEvents() {
    SharedPreferences sharedPreferences = this.sharedPreferences;
    if (sharedPreferences == null) {
      h.a("sharedPreferences");
    }
    // Clears the whole preferences file, not only the "LINK_EVENT" key.
    sharedPreferences.edit().clear().apply();
  }

  public final LinkEvents loadStoredEvents() {
    SharedPreferences sharedPreferences = this.sharedPreferences;
    if (sharedPreferences == null) {
      h.a("sharedPreferences");
    }
    String linkEventsSerialized = sharedPreferences.getString("LINK_EVENT", "");
    // A missing or empty value yields an empty LinkEvents instead of a parse error.
    if (TextUtils.isEmpty(linkEventsSerialized)) {
      return new LinkEvents(null, 1, null);
    }
    Object parsed = gson.a(linkEventsSerialized, LinkEvents.class);
    h.a(parsed, "gson.fromJson(linkEventS\u2026, LinkEvents::class.java)");
    return (LinkEvents) parsed;
  }

  public static final class LinkEventCacheCompanion {
    private LinkEventCacheCompanion() {
    }

    public LinkEventCacheCompanion(g marker) {
      this();
    }
  }
}
