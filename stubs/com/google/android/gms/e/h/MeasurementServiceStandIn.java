/*
 * Recorded calls queue up in arrival order for next(), which fails with an AssertionError if none
 * arrives within five seconds. Screen bundles are keyed by the unwrapped activity, and an activity
 * created without one gets an empty bundle. So a save-instance-state between creation and
 * destruction always carries a SCREEN entry.
 */
package com.google.android.gms.e.h;

import android.os.Bundle;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the measurement service, which runs in Google Play services and can't be had here.
 * It records each call that reaches it (name, then arguments, activities unwrapped), calls back
 * the registered listeners with each logged event, keeps the screen state an activity was created
 * with and hands it back on save-instance-state.
 */
public class MeasurementServiceStandIn implements MeasurementService {
    private static final String SCREEN = "com.google.app_measurement.screen_service";

    private final BlockingQueue<List<Object>> calls = new LinkedBlockingQueue<>();
    private final List<MeasurementClient.EventListener> listeners = new ArrayList<>();
    private final Map<Object, Bundle> screens = new HashMap<>();

    /** The next call that reached the service, waiting up to 5 s for it. */
    public List<Object> next() throws InterruptedException {
        List<Object> call = calls.poll(5, TimeUnit.SECONDS);
        if (call == null) {
            throw new AssertionError("no call reached the service");
        }
        return call;
    }

    private void record(Object... call) {
        calls.add(Arrays.asList(call));
    }

    @Override
    public void setDataCollectionEnabled(boolean enabled) {
        record("setDataCollectionEnabled", enabled);
    }

    @Override
    public void registerOnMeasurementEventListener(MeasurementClient.EventListener listener) {
        listeners.add(listener);
        record("registerOnMeasurementEventListener", listener);
    }

    @Override
    public void logEvent(String origin, String name, Bundle params, boolean flag, boolean flag1, long timestamp) {
        for (MeasurementClient.EventListener listener : listeners) {
            listener.onEvent(origin, name, params, timestamp);
        }
        record("logEvent", origin, name, params, flag, flag1, timestamp);
    }

    @Override
    public void onActivityCreated(IObjectWrapper activity, Bundle saved, long elapsed) {
        Bundle screen = saved == null ? null : saved.getBundle(SCREEN);
        screens.put(ObjectWrapper.unwrap(activity), screen == null ? new Bundle() : screen);
        record("onActivityCreated", ObjectWrapper.unwrap(activity), saved, elapsed);
    }

    @Override
    public void onActivityStarted(IObjectWrapper activity, long elapsed) {
        record("onActivityStarted", ObjectWrapper.unwrap(activity), elapsed);
    }

    @Override
    public void onActivityResumed(IObjectWrapper activity, long elapsed) {
        record("onActivityResumed", ObjectWrapper.unwrap(activity), elapsed);
    }

    @Override
    public void onActivityPaused(IObjectWrapper activity, long elapsed) {
        record("onActivityPaused", ObjectWrapper.unwrap(activity), elapsed);
    }

    @Override
    public void onActivitySaveInstanceState(IObjectWrapper activity, BundleReceiver state, long elapsed) {
        Bundle out = new Bundle();
        Bundle screen = screens.get(ObjectWrapper.unwrap(activity));
        if (screen != null) {
            out.putBundle(SCREEN, screen);
        }
        state.send(out);
        record("onActivitySaveInstanceState", ObjectWrapper.unwrap(activity), elapsed);
    }

    @Override
    public void onActivityStopped(IObjectWrapper activity, long elapsed) {
        record("onActivityStopped", ObjectWrapper.unwrap(activity), elapsed);
    }

    @Override
    public void onActivityDestroyed(IObjectWrapper activity, long elapsed) {
        screens.remove(ObjectWrapper.unwrap(activity));
        record("onActivityDestroyed", ObjectWrapper.unwrap(activity), elapsed);
    }
}
