package com.pelleza.linkbase;

import android.app.Application;

/**
 * The host app that Link was set up in.
 */
public final class LinkBaseComponent {
    private final Application application;

    public LinkBaseComponent(Application application) {
        this.application = application;
    }

    /**
     * Returns the application given at construction; the field is final and is never replaced.
     */
    public final Application getApplication() {
        return this.application;
    }
}
