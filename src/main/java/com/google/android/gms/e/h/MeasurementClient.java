package com.google.android.gms.e.h;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Measurement client: each call becomes a task, stamped with the time it was made at, that one
 * background queue runs against the measurement service in order.
 */
public final class MeasurementClient
{

    final MeasurementService service;
    /**
     * A single thread runs tasks in submission order, so the service sees calls in the order they
     * were made.
     */
    private final Executor executor = Executors.newSingleThreadExecutor();

    public MeasurementClient(Application application, MeasurementService service)
    {
        this.service = service;
        application.registerActivityLifecycleCallbacks(new ActivityCallbacks(this));
    }

    final void enqueue(Task task)
    {
        executor.execute(task);
    }

    /**
     * Returns at once; the service sees the change only when the queue reaches this task.
     */
    public final void setDataCollectionEnabled(boolean enabled)
    {
        enqueue(new aa(this, enabled));
    }

    public final void registerOnMeasurementEventListener(EventListener listener)
    {
        enqueue(new ab(this, listener));
    }

    public final void logEvent(String origin, String name, Bundle bundle)
    {
        enqueue(new ac(this, origin, name, bundle));
    }

    /**
     * A queued call to the service; it keeps the wall-clock and elapsed time of its creation.
     */
    abstract class Task
            implements Runnable
    {

        /**
         * Stamped on the calling thread at construction, so time spent in the queue does not shift
         * it. elapsedRealtime keeps counting through deep sleep and ignores wall-clock changes.
         */
        final long timestamp = System.currentTimeMillis();
        final long elapsedRealtime = SystemClock.elapsedRealtime();

        abstract void callService()
            throws RemoteException;

        @Override
        public final void run()
        {
            try
            {
                callService();
            }
            catch (RemoteException remoteexception)
            {
                // A failed call is dropped; the queue goes on with the next task.
                Log.w("Measurement", "Service call failed", remoteexception);
            }
        }
    }

    /**
     * Queues every activity-lifecycle callback of the application for the service.
     */
    static final class ActivityCallbacks
            implements Application.ActivityLifecycleCallbacks
    {

        final MeasurementClient client;

        ActivityCallbacks(MeasurementClient client)
        {
            this.client = client;
        }

        @Override
        public final void onActivityCreated(Activity activity, Bundle bundle)
        {
            // The bundle is passed on as given; it is null when the activity is first created.
            client.enqueue(new ae(this, bundle, activity));
        }

        @Override
        public final void onActivityStarted(Activity activity)
        {
            client.enqueue(new ad(this, activity));
        }

        @Override
        public final void onActivityResumed(Activity activity)
        {
            client.enqueue(new ag(this, activity));
        }

        @Override
        public final void onActivityPaused(Activity activity)
        {
            client.enqueue(new af(this, activity));
        }

        @Override
        public final void onActivitySaveInstanceState(Activity activity, Bundle bundle)
        {
            // Waits briefly for the service's state; without it the activity saves its own alone.
            BundleReceiver state = new BundleReceiver();
            client.enqueue(new ah(this, activity, state));
            // Blocks the calling thread for up to 500 ms. Tasks queued earlier run first, so a
            // long queue can use up the wait.
            Bundle bundle1 = state.await(500L);
            if (bundle1 != null)
            {
                // Keys from the service overwrite the activity's own keys with the same name.
                bundle.putAll(bundle1);
            }
        }

        @Override
        public final void onActivityStopped(Activity activity)
        {
            client.enqueue(new ai(this, activity));
        }

        @Override
        public final void onActivityDestroyed(Activity activity)
        {
            client.enqueue(new aj(this, activity));
        }
    }

    /**
     * Listener the service calls back with each measurement event.
     */
    public interface EventListener
    {

        void onEvent(String origin, String name, Bundle bundle, long timestamp);
    }
}
