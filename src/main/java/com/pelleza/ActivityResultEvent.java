/*
 * Bundles the three arguments of one onActivityResult call so a stream can emit them as one value;
 * data may be null when the finished activity set no result intent.
 */
package com.pelleza;

import android.content.Intent;

/**
 * One onActivityResult call.
 */
public final class ActivityResultEvent {
    private final int requestCode;
    private final int resultCode;
    private final Intent data;

    public ActivityResultEvent(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    public final int getRequestCode() {
        return this.requestCode;
    }

    public final int getResultCode() {
        return this.resultCode;
    }

    public final Intent getData() {
        return this.data;
    }
}
