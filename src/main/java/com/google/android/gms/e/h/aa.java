package com.google.android.gms.e.h;

import android.os.RemoteException;

/**
 * Queued task that forwards the data-collection flag captured at construction.
 */
public final class aa extends h.a_2
{

    private final h d;
    private final boolean c;

    public aa(h outer, boolean flag)
    {
        outer.super();
        d = outer;
        c = flag;
    }

    @Override
    final void b()
        throws RemoteException
    {
        d.m.setDataCollectionEnabled(c);
    }
}
