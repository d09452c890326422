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
public final class h
{

    final MeasurementService m;
    private final Executor n = Executors.newSingleThreadExecutor();

    public h(Application application, MeasurementService service)
    {
        m = service;
        application.registerActivityLifecycleCallbacks(new b_2(this));
    }

    final void a(a_2 task)
    {
        n.execute(task);
    }

    public final void setDataCollectionEnabled(boolean flag)
    {
        a(new aa(this, flag));
    }

    public final void registerOnMeasurementEventListener(c_2 listener)
    {
        a(new ab(this, listener));
    }

    public final void logEvent(String origin, String name, Bundle bundle)
    {
        a(new ac(this, origin, name, bundle));
    }

    /**
     * A queued call to the service; it keeps the wall-clock and elapsed time of its creation.
     */
    abstract class a_2
            implements Runnable
    {

        final long a = System.currentTimeMillis();
        final long b = SystemClock.elapsedRealtime();

        abstract void b()
            throws RemoteException;

        @Override
        public final void run()
        {
            try
            {
                b();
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
    static final class b_2
            implements Application.ActivityLifecycleCallbacks
    {

        final h this$0;

        b_2(h outer)
        {
            this$0 = outer;
        }

        @Override
        public final void onActivityCreated(Activity activity, Bundle bundle)
        {
            this$0.a(new ae(this, bundle, activity));
        }

        @Override
        public final void onActivityStarted(Activity activity)
        {
            this$0.a(new ad(this, activity));
        }

        @Override
        public final void onActivityResumed(Activity activity)
        {
            this$0.a(new ag(this, activity));
        }

        @Override
        public final void onActivityPaused(Activity activity)
        {
            this$0.a(new af(this, activity));
        }

        @Override
        public final void onActivitySaveInstanceState(Activity activity, Bundle bundle)
        {
            // Waits briefly for the service's state; without it the activity saves its own alone.
            op state = new op();
            this$0.a(new ah(this, activity, state));
            Bundle bundle1 = state.b(500L);
            if (bundle1 != null)
            {
                bundle.putAll(bundle1);
            }
        }

        @Override
        public final void onActivityStopped(Activity activity)
        {
            this$0.a(new ai(this, activity));
        }

        @Override
        public final void onActivityDestroyed(Activity activity)
        {
            this$0.a(new aj(this, activity));
        }
    }

    /**
     * Listener the service calls back with each measurement event.
     */
    public interface c_2
    {

        void onEvent(String origin, String name, Bundle bundle, long l);
    }
}
