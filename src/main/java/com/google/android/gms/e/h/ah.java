package com.google.android.gms.e.h;

import android.app.Activity;
import android.os.RemoteException;

/**
 * Queued task forwarding save-instance-state, passing the captured state object for the service to
 * fill.
 */
final class ah extends h.a_2
{

    private final h.b_2 e;
    private final Activity c;
    private final op d;

    ah(h.b_2 callbacks, Activity activity, op state)
    {
        callbacks.this$0.super();
        e = callbacks;
        c = activity;
        d = state;
    }

    @Override
    final void b()
        throws RemoteException
    {
        e.this$0.m.onActivitySaveInstanceState(com.google.android.gms.dynamic.ObjectWrapper.wrap(c), d, b);
    }
}
