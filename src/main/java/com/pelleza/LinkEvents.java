/*
 * Gson wrapper for a list of Link events, serialized under events. The list is stored as given,
 * and copy returns a new wrapper instead of changing this one.
 */
package com.pelleza;

import com.google.gson.annotations.SerializedName;
import com.pelleza.linkbase.models.configuration.LinkEvent;

import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * The Link events LinkEventCache keeps, oldest first.
 */
public final class LinkEvents {
  @SerializedName("events")
  private final List<LinkEvent> events;

  public LinkEvents(List<LinkEvent> events) {
    Intrinsics.checkParameterIsNotNull(events, "events");
    this.events = events;
  }

  /**
   * Mask bit 1 marks events as not supplied: it becomes an empty list.
   */
  public LinkEvents(List<LinkEvent> events, int mask, DefaultConstructorMarker marker) {
    this((mask & 1) != 0 ? Collections.<LinkEvent>emptyList() : events);
  }

  public LinkEvents() {
    // Mask 1 turns the null list argument into an empty list, so an instance made without
    // arguments never holds null.
    this(null, 1, null);
  }

  public final List<LinkEvent> getEvents() {
    return this.events;
  }

  public final LinkEvents copy(List<LinkEvent> events) {
    Intrinsics.checkParameterIsNotNull(events, "events");
    return new LinkEvents(events);
  }
}
