package com.pelleza.link;

import android.app.Application;

import androidx.work.Configuration;

/** A host app of the tests: it lets WorkManager start on demand, as a host's manifest would. */
public class WorkManagerApp extends Application implements Configuration.Provider {
    @Override
    public Configuration getWorkManagerConfiguration() {
        // Default settings; providing any lets WorkManager start on first use.
        return new Configuration.Builder().build();
    }
}
