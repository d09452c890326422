/*
 * Exercises Link's offline path with WorkManager. Losing the connection should enqueue one job
 * tagged "no_network" with a 10 000 ms initial delay. Running NetworkLostWorker while that job is
 * pending should end LinkActivity with the no-network error. A later online broadcast instead
 * cancels the job and leaves the worker nothing to do. Each test gets a fresh LinkHost without
 * flags, and tearDown stops it.
 */
package com.pelleza.link.internal;

import static com.pelleza.link.internal.LinkHost.result;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;

import com.pelleza.link.WorkManagerApp;
import com.pelleza.link.networking.NetworkLostReceiver;
import com.pelleza.link.networking.NetworkLostWorker;
import com.pelleza.linkbase.models.connection.PlaidError;
import com.pelleza.linkbase.models.internal.PlaidNoNetworkException;

import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = WorkManagerApp.class)
public class NetworkLostTest {
    private LinkHost host;

    @Before
    public void setUp() throws Exception {
        host = new LinkHost(Collections.emptyMap());
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private void setOnline(boolean online) {
        ConnectivityManager connectivityManager = (ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how offline is represented; online installs a connected Wi-Fi
        // network.
        shadowOf(connectivityManager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /**
     * Only ENQUEUED entries count, so cancelled or finished work under the tag reads as empty.
     */
    private List<WorkInfo> pending() throws Exception {
        return WorkManager.getInstance(host.app).getWorkInfosByTag("no_network").get().stream()
                .filter(info -> info.getState() == WorkInfo.State.ENQUEUED).collect(Collectors.toList());
    }

    private ListenableWorker.Result runWorker() {
        // The worker is built and run directly on the test thread instead of being scheduled by
        // WorkManager, so its effects can be checked as soon as doWork returns.
        return new NetworkLostWorker(host.app, new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                null, 0, null, null, null, null, null)).doWork();
    }

    @Test
    public void stayingOfflineEndsLinkWithTheNoNetworkError() throws Exception {
        ActivityController<LinkActivity> controller = host.start();
        setOnline(false);
        host.app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling delivers the broadcast to the receivers on the main looper before the work queue
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        List<WorkInfo> pending = pending();
        // Exactly one job must be pending; its stored WorkSpec is then read to check the 10 second
        // delay.
        assertEquals(1, pending.size());
        // Room answers off the main thread only.
        assertEquals(10_000L, (long) Executors.newSingleThreadExecutor().submit(() -> WorkManagerImpl.getInstance(host.app)
                .getWorkDatabase().workSpecDao().getWorkSpec(pending.get(0).getId().toString()).initialDelay).get());

        assertEquals(ListenableWorker.Result.success(), runWorker());
        // The test expects the worker's run to leave no job pending.
        assertTrue(pending().isEmpty());
        // The worker starts an activity. The test hands that intent to the running LinkActivity as
        // a new intent, then expects it to finish with result code 102 and the error built from
        // PlaidNoNetworkException.
        controller.newIntent(shadowOf(host.app).getNextStartedActivity());
        assertEquals(PlaidError.Companion.fromThrowable(PlaidNoNetworkException.INSTANCE), result(controller.get(), 102));
    }

    @Test
    public void backOnlineNoJobIsLeftAndTheWorkerDoesNothing() throws Exception {
        setOnline(false);
        // The receiver is called directly, with no activity started, so the receiver alone must
        // schedule the job.
        new NetworkLostReceiver().onReceive(host.app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals(1, pending().size());
        setOnline(true);
        new NetworkLostReceiver().onReceive(host.app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(pending().isEmpty());

        assertEquals(ListenableWorker.Result.success(), runWorker());
        // No started activity confirms that the worker did nothing when no job was pending.
        assertNull(shadowOf(host.app).getNextStartedActivity());
    }
}
