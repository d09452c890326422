package com.pelleza.linkwebview;

/**
 * What the Link page has told of its session so far.
 */
public final class LinkViewModel {
    /**
     * Null until the page reports a session id.
     */
    private final String linkSessionId;

    public LinkViewModel(String linkSessionId) {
        this.linkSessionId = linkSessionId;
    }

    public final String getLinkSessionId() {
        return this.linkSessionId;
    }
}
