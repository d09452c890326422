/*
 * Tests LinkEventCache, which keeps saved link events in preferences that load on the io
 * scheduler. Events persist across instances in the order they were saved, getLinkEvent returns
 * the latest, and clearing empties both. The second test delays every scheduled task, so an event
 * is saved before the preferences have loaded and must still be kept.
 */
package com.pelleza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.pelleza.linkbase.models.configuration.LinkEvent;
import com.pelleza.linkbase.models.configuration.LinkEventMetadata;
import com.pelleza.linkbase.models.configuration.LinkEventViewName;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.concurrent.locks.LockSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LinkEventCacheTest {

    @After
    public void resetSchedulers() {
        // Each test installs its own scheduler handler, so the handlers are reset after it to give
        // later tests real schedulers.
        RxJavaPlugins.reset();
    }

    @Test
    public void keepsSavedEventsAcrossInstancesUntilCleared() {
        // The preferences load on the io scheduler: run it in place.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        Context context = RuntimeEnvironment.getApplication();
        LinkEventCache cache = new LinkEventCache(context);
        LinkEvent first = new LinkEvent("OPEN", new LinkEventMetadata());
        LinkEvent second = new LinkEvent("EXIT", new LinkEventMetadata("E1", null, "ITEM_ERROR", "requires_code", "ins_1",
                "Bank", null, "s1", null, null, "2024-01-01T00:00:00Z", LinkEventViewName.SELECT_ACCOUNT));
        cache.saveLinkEvent(first);
        cache.saveLinkEvent(second);

        // The latest save is the one returned.
        assertEquals(second, cache.getLinkEvent());
        // A new instance on the same context reads both events back in the order they were saved.
        assertEquals(Arrays.asList(first, second), new LinkEventCache(context).loadStoredEvents().getEvents());
        cache.clearLinkEvents();
        assertNull(cache.getLinkEvent());
        assertTrue(cache.loadStoredEvents().getEvents().isEmpty());
    }

    @Test
    public void anEventSavedBeforeThePreferencesHaveLoadedIsKept() {
        // Every background task starts late, so the cache is used while its preferences still load.
        RxJavaPlugins.setScheduleHandler(task -> () -> {
            // Each task waits 300 ms before it runs, so the preferences load well after the save
            // below.
            LockSupport.parkNanos(300_000_000L);
            task.run();
        });
        LinkEventCache cache = new LinkEventCache(RuntimeEnvironment.getApplication());
        LinkEvent event = new LinkEvent("OPEN", new LinkEventMetadata());
        cache.saveLinkEvent(event);
        // The read comes right after the save, while the load is still delayed.
        assertEquals(event, cache.getLinkEvent());
    }
}
