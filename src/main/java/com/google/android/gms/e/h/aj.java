package com.google.android.gms.e.h;

import android.app.Activity;
import android.os.RemoteException;

/**
 * Queued task forwarding an activity-destroyed callback with the activity wrapped for the remote
 * call.
 */
final class aj extends h.a_2
{

    private final h.b_2 d;
    private final Activity c;

    aj(h.b_2 callbacks, Activity activity)
    {
        callbacks.this$0.super();
        d = callbacks;
        c = activity;
    }

    @Override
    final void b()
        throws RemoteException
    {
        d.this$0.m.onActivityDestroyed(com.google.android.gms.dynamic.ObjectWrapper.wrap(c), b);
    }
}
