package com.google.android.gms.e.h;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * Queued task that logs one event; the timestamp is left null so the task's creation time is used.
 */
final class ac extends h.a_2
{

    private final h i;
    private final Long c;
    private final String d;
    private final String e;
    private final Bundle f;
    private final boolean g;
    private final boolean h_3;

    ac(h outer, String s, String s1, Bundle bundle)
    {
        outer.super();
        i = outer;
        c = null;
        d = s;
        e = s1;
        f = bundle;
        // Both boolean options are fixed to true for every event logged through this constructor.
        g = true;
        h_3 = true;
    }

    @Override
    final void b()
        throws RemoteException
    {
        Long long1 = c;
        long l;
        // Without an explicit timestamp the task's own creation time is used.
        if (long1 == null)
        {
            l = a;
        } else
        {
            l = long1.longValue();
        }
        i.m.logEvent(d, e, f, g, h_3, l);
    }
}
