package com.pelleza;

/**
 * Where the Link events of a session are kept.
 */
public final class EventsTracker {
    private final LinkEventCache linkEventCache;

    /**
     * There is no null check here, unlike the other classes.
     */
    public EventsTracker(LinkEventCache linkEventCache) {
        this.linkEventCache = linkEventCache;
    }

    public final LinkEventCache getLinkEventCache() {
        return this.linkEventCache;
    }
}
