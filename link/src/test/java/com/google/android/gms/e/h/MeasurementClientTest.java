/*
 * Checks that MeasurementClient passes calls and activity lifecycle callbacks on to the service it
 * wraps. MeasurementServiceStandIn records each call as a list of the method name followed by its
 * arguments, and next() returns these lists in call order. The client is built on the application,
 * so building an activity with Robolectric drives the lifecycle callbacks through the client and
 * on to the service.
 */
package com.google.android.gms.e.h;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MeasurementClientTest {
    /**
     * Key of the nested bundle in saved instance state; it is the only key the client passes on to
     * the service.
     */
    private static final String SCREEN = "com.google.app_measurement.screen_service";

    /**
     * JUnit builds a fresh instance for each test, so every test starts with an empty call record.
     */
    private final MeasurementServiceStandIn service = new MeasurementServiceStandIn();
    private final MeasurementClient client = new MeasurementClient(RuntimeEnvironment.getApplication(), service);

    @Test
    public void callsReachTheServiceWithTheirCreationTime() throws Exception {
        Bundle params = new Bundle();
        long before = System.currentTimeMillis();
        client.logEvent("app", "evt", params);
        long after = System.currentTimeMillis();
        List<Object> call = service.next();
        // logEvent received three arguments, so the client itself appends the two true flags and,
        // at index 6, a timestamp.
        assertEquals(Arrays.asList("logEvent", "app", "evt", params, true, true), call.subList(0, 6));
        // The timestamp is wall-clock milliseconds taken during the call, so it must fall between
        // the readings taken before and after it.
        assertTrue(before <= (Long) call.get(6) && (Long) call.get(6) <= after);

        client.setDataCollectionEnabled(false);
        assertEquals(Arrays.asList("setDataCollectionEnabled", false), service.next());
        MeasurementClient.EventListener listener = (origin, name, bundle, timestamp) -> { };
        client.registerOnMeasurementEventListener(listener);
        // Index 1 holds the very listener that was registered, not a wrapper around it.
        assertSame(listener, service.next().get(1));
    }

    @Test
    public void activityLifecycleReachesTheServiceWithTheWrappedActivity() throws Exception {
        Bundle screen = new Bundle();
        Bundle saved = new Bundle();
        // The saved state also holds "other", which lets the assertions below show that only
        // SCREEN is passed on.
        saved.putBundle(SCREEN, screen);
        saved.putString("other", "x");
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create(saved);
        Activity activity = controller.get();
        List<Object> created = service.next();
        assertEquals(Arrays.asList("onActivityCreated", activity), created.subList(0, 2));
        // The bundle handed to the service holds SCREEN alone, and its inner bundle is the same
        // object that was saved.
        assertEquals(Collections.singleton(SCREEN), ((Bundle) created.get(2)).keySet());
        assertSame(screen, ((Bundle) created.get(2)).getBundle(SCREEN));
        // Equality holds because Robolectric's clock does not advance between the callback and
        // this read.
        assertEquals(SystemClock.elapsedRealtime(), created.get(3));

        Bundle out = new Bundle();
        // Each step of this chain yields exactly one recorded call, in the order the loop below
        // checks.
        controller.start().resume().pause().saveInstanceState(out).stop().destroy();
        for (String name : new String[] {"onActivityStarted", "onActivityResumed", "onActivityPaused",
                "onActivitySaveInstanceState", "onActivityStopped", "onActivityDestroyed"}) {
            assertEquals(Arrays.asList(name, activity), service.next().subList(0, 2));
        }
        // On saving state, the same screen bundle is written back into the outgoing bundle under
        // SCREEN.
        assertSame(screen, out.getBundle(SCREEN));
    }
}
