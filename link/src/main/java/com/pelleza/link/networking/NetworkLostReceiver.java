package com.pelleza.link.networking;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.work.impl.i;
import androidx.work.m;
import androidx.work.s;
import androidx.work.t;

import c.f.b.g;
import c.f.b.h;

import com.pelleza.ConnectivityUtils;

import java.util.concurrent.TimeUnit;

/**
 * Each broadcast cancels any pending "no_network" work first, so only the latest connectivity
 * state counts.
 */
public final class NetworkLostReceiver extends BroadcastReceiver {
    private static final long TIME_TO_CANCEL_IN_SECONDS = 10L;

    @Override
    public final void onReceive(Context context, Intent intent) {
        h.c(intent, "intent");

        // A null context is ignored, since WorkManager cannot be reached without one.
        if (context != null) {
            s workManager = i.a(context);
            h.a(workManager, "WorkManager.getInstance(it)");

            workManager.a("no_network");
            workManager.a();

            // Offline: the error is queued 10 seconds (10,000 ms) out, so a brief dropout that
            // recovers in time is cancelled by the next broadcast.
            if (!ConnectivityUtils.isNetworkAvailable(context)) {
                t.a_2 builder = new m.a_2(NetworkLostWorker.class);
                // Initial delay before the worker runs, in milliseconds
                builder.c.g = TimeUnit.SECONDS.toMillis(TIME_TO_CANCEL_IN_SECONDS);
                // The tag must stay "no_network" to match the cancel calls here and in
                // NetworkLostWorker.
                t request = ((m.a_2) ((m.a_2) builder.a()).a("no_network")).c();
                h.a(request, "OneTimeWorkRequest.Build\u2026K_TAG)\n          .build()");

                workManager.a((m) request);
            }
        }
    }

    public static final class Companion {
        private Companion() { }

        public Companion(g defaultConstructorMarker) {
            this();
        }
    }

    static {
        new Companion(null);
    }
}
