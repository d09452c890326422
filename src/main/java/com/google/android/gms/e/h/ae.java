package com.google.android.gms.e.h;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;

/**
 * Queued task forwarding activity creation with a filtered copy of the saved state.
 */
final class ae extends h.a_2
{

    private final h.b_2 e;
    private final Bundle c;
    private final Activity d;

    ae(h.b_2 callbacks, Bundle bundle, Activity activity)
    {
        callbacks.this$0.super();
        e = callbacks;
        c = bundle;
        d = activity;
    }

    @Override
    final void b()
        throws RemoteException
    {
        Bundle bundle1 = null;
        // Only the screen service state is passed on from the saved state.
        if (c != null)
        {
            // A non-null saved state always yields a new bundle, possibly empty; null stays null.
            bundle1 = new Bundle();
            if (c.containsKey("com.google.app_measurement.screen_service"))
            {
                Object obj = c.get("com.google.app_measurement.screen_service");
                // Entries of any other type under this key are dropped rather than passed on.
                if (obj instanceof Bundle)
                {
                    bundle1.putBundle("com.google.app_measurement.screen_service", (Bundle)obj);
                }
            }
        }
        e.this$0.m.onActivityCreated(com.google.android.gms.dynamic.ObjectWrapper.wrap(d), bundle1, b);
    }
}
