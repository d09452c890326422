package com.pelleza;

import android.view.MenuItem;

import com.jakewharton.rxrelay2.PublishRelay;

/**
 * The options items selected in a BaseRibActivity.
 */
public final class OptionsItemRelay extends StreamRelay<MenuItem> {
    public OptionsItemRelay() {
        // A publish relay: observers get only the items selected after they subscribe.
        super(PublishRelay.create());
    }
}
