package com.pelleza;

import com.jakewharton.rxrelay2.PublishRelay;

/**
 * The activity results of a BaseRibActivity.
 */
public final class ActivityResultStream extends StreamRelay<ActivityResultEvent> {
    public ActivityResultStream() {
        // A PublishRelay replays nothing, so a subscriber only sees results that arrive after it
        // subscribes.
        super(PublishRelay.create());
    }
}
