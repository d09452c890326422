package com.google.android.gms.e.h;

import android.os.RemoteException;

/**
 * Queued task that registers the captured listener with the service.
 */
final class ab extends h.a_2
{

    private final h d;
    private final h.c_2 c;

    ab(h outer, h.c_2 listener)
    {
        outer.super();
        d = outer;
        c = listener;
    }

    @Override
    final void b()
        throws RemoteException
    {
        d.m.registerOnMeasurementEventListener(c);
    }
}
