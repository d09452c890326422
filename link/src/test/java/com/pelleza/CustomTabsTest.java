/*
 * Tests the manager that polls a link channel through the fetch endpoint, the LinkEventCache it
 * saves fetched events into, and CustomTabsHelper's session handling. start(channel, secret)
 * begins a worker that posts fetch requests at the poll interval. Each answer is emitted as an
 * Event.Fetched, and a failed request as an Event.Failure. observeRunning reports whether a worker
 * runs. The poll interval only holds for a running worker, so each test sets it after start. Every
 * request reaches the api object, which records each body by path.
 */
package com.pelleza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.support.customtabs.ICustomTabsCallback;
import android.support.customtabs.ICustomTabsService;

import androidx.browser.customtabs.CustomTabsClient;

import com.google.gson.Gson;
import com.pelleza.CustomTabsEventWorker.Event;
import com.pelleza.linkbase.models.configuration.LinkEvent;
import com.pelleza.linkbase.models.configuration.LinkEventMetadata;
import com.pelleza.linkbase.models.configuration.PlaidOptions;
import com.pelleza.log.LogLevel;
import com.pelleza.stub.ApiStandIn;

import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CustomTabsTest {
    /**
     * Path under which the api records the channel fetch requests.
     */
    private static final String FETCH = "/link/channel/fetch";
    /**
     * The Gson of RetrofitConfig is used to put the event on the channel in the same JSON form the
     * manager's client reads.
     */
    private final Gson gson = new RetrofitConfig(LogLevel.NONE, null, null, null, 14, null).getGson();
    private ApiStandIn api;
    private LinkEventCache cache;
    private ChromeCustomTabsManager manager;

    @Before
    public void setUp() throws IOException {
        api = new ApiStandIn().pointSettingsHere();
        // The cache loads its preferences on the io scheduler: run that in place.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        Context context = RuntimeEnvironment.getApplication();
        cache = new LinkEventCache(context);
        // Resetting right after the cache is built confines the in-place scheduler to the cache's
        // load; the worker's polling runs on real threads, which is why the tests wait with await.
        RxJavaPlugins.reset();
        manager = new ChromeCustomTabsManager(context.getResources(), new PlaidRetrofit(), new PlaidOptions(), cache, "key");
    }

    @After
    public void tearDown() {
        // Stopping the worker before the api keeps a running poll from outliving the test.
        manager.stopWorker(true);
        api.stop();
    }

    /**
     * Polls the condition every 10 ms and fails the test after 10 seconds instead of hanging.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }


    @Test
    public void pollsTheChannelWhileStartedAndEmitsEachAnswer() throws InterruptedException {
        // The event's metadata carries the link session id "ls1", which later fetches send back.
        LinkEvent open = new LinkEvent("OPEN", new LinkEventMetadata(null, null, null, null, null, null, null, "ls1"));
        api.openChannel("c1", "s1");
        api.sendToChannel("c1", gson.toJsonTree(open));
        manager.start("c1", "s1");
        // The interval is set after start because, as the third test shows, an interval set with
        // no worker running is lost.
        manager.setPollInterval(10);
        TestObserver<Event> events = manager.observeEvents().test();
        TestObserver<Boolean> running = manager.observeRunning().test();
        // At least three fetches are needed because the third fetch is the one checked below for
        // both link_session_id and previous_fetch_id.
        await(() -> api.received(FETCH).size() >= 3 && events.values().size() >= 2);

        List<ApiStandIn.Received> fetches = api.received(FETCH);
        // The first fetch knows only the key, the channel and the secret.
        assertEquals("{\"public_key\":\"key\",\"channel_id\":\"c1\",\"channel_secret\":\"s1\"}", fetches.get(0).body);
        // The third fetch adds "ls1" from the fetched event and the previous fetch id "1" from an
        // earlier answer.
        assertEquals("{\"public_key\":\"key\",\"channel_id\":\"c1\",\"channel_secret\":\"s1\",\"link_session_id\":\"ls1\","
                + "\"previous_fetch_id\":\"1\"}", fetches.get(2).body);
        assertEquals("1", ((Event.Fetched) events.values().get(0)).getResponse().getSuccessResponse().getFetchId());
        // Fetched again and again, the event is saved once.
        assertEquals(Collections.singletonList(open), cache.loadStoredEvents().getEvents());

        // With the api stopped the next fetch fails, and the failure is emitted as an
        // Event.Failure.
        api.stop();
        await(() -> events.values().stream().anyMatch(Event.Failure.class::isInstance));
        manager.stopWorker(true);
        // The running observer, subscribed while the worker ran, sees true and then false when the
        // worker stops.
        running.assertValues(true, false);
        // The event count stays the same across a further 100 ms, which shows nothing is emitted
        // once the worker has stopped.
        Thread.sleep(50);
        int seen = events.values().size();
        Thread.sleep(100);
        assertEquals(seen, events.values().size());
    }

    @Test
    public void startWhileRunningStopsTheWorkerAndPollsTheNewChannel() throws InterruptedException {
        manager.start("c1", "s1");
        TestObserver<Boolean> firstRunning = manager.observeRunning().test();
        // A second start while the first worker runs stops that worker before the new one begins.
        manager.start("c2", "s2");
        manager.setPollInterval(10);
        TestObserver<Event> events = manager.observeEvents().test();
        // The first subscriber sees true and then false, while a new subscriber sees true for the
        // new worker.
        firstRunning.assertValues(true, false);
        manager.observeRunning().test().assertValue(true);
        // No channel c2 is open: the stand-in answers with an error response.
        await(() -> api.received(FETCH).size() >= 4 && events.values().stream()
                .anyMatch(e -> e instanceof Event.Fetched && ((Event.Fetched) e).getResponse().getErrorResponse() != null));
        List<ApiStandIn.Received> fetches = api.received(FETCH);
        // The last fetch targets the new channel, so polling switched to c2.
        assertTrue(fetches.get(fetches.size() - 1).body.contains("\"channel_id\":\"c2\",\"channel_secret\":\"s2\""));
    }

    @Test
    public void withoutAWorkerEventsAreOneFailureRunningIsFalseAndThePollIntervalIsLost() throws InterruptedException {
        // With no worker running, subscribing yields a single Failure and completes at once.
        TestObserver<Event> events = manager.observeEvents().test();
        events.assertValueCount(1).assertComplete();
        assertEquals("Unknown error", ((Event.Failure) events.values().get(0)).getError().getMessage());
        manager.observeRunning().test().assertResult(false);

        // This interval is set before any worker exists and is not kept, so in 300 ms the worker
        // sends only one fetch.
        manager.setPollInterval(10);
        manager.start("c1", "s1");
        Thread.sleep(300);
        assertEquals(1, api.received(FETCH).size());
    }

    @Test
    public void helperKeepsOneSessionPerClientAndRecordsOpenInBrowser() throws Exception {
        // A one-element array lets the lambda below store the callback the client passes to the
        // service.
        ICustomTabsCallback[] callback = new ICustomTabsCallback[1];
        // Every call on this proxy service stores its first argument as the callback and returns
        // true.
        ICustomTabsService service = (ICustomTabsService) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {ICustomTabsService.class},
                (proxy, method, args) -> {
                    callback[0] = (ICustomTabsCallback) args[0];
                    return true;
                });
        // CustomTabsClient's constructor is not public, so reflection builds a client around the
        // proxy service.
        Constructor<CustomTabsClient> client = CustomTabsClient.class.getDeclaredConstructor(ICustomTabsService.class, ComponentName.class, Context.class);
        client.setAccessible(true);
        CustomTabsHelper helper = new CustomTabsHelper();
        helper.setCustomTabsClient(client.newInstance(service, new ComponentName("browser", "Service"), RuntimeEnvironment.getApplication()));
        // getSession creates a session on its first call and then returns the same one.
        Object session = helper.getSession();
        assertNotNull(session);
        assertSame(session, helper.getSession());

        Bundle args = new Bundle();
        args.putString("url", "https://example.com/");
        // The onOpenInBrowser callback is handled on the main looper, so the looper is idled
        // before the flag is checked.
        callback[0].extraCallback("onOpenInBrowser", args);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(helper.isOpenInBrowser());

        // Clearing the client drops the session, and a new client then yields a new session.
        helper.setCustomTabsClient(null);
        assertNull(helper.getSession());
        helper.setCustomTabsClient(client.newInstance(service, new ComponentName("browser", "Service"), RuntimeEnvironment.getApplication()));
        assertNotSame(session, helper.getSession());
    }
}
