/*
 * Task that, when run, passes the enabled flag given at construction to the service's
 * setDataCollectionEnabled.
 */
package com.google.android.gms.e.h;

import android.os.RemoteException;

public final class aa extends MeasurementClient.Task
{

    private final MeasurementClient client;
    private final boolean enabled;

    public aa(MeasurementClient client, boolean enabled)
    {
        // The qualified super call binds the inner Task to this client.
        client.super();
        this.client = client;
        this.enabled = enabled;
    }

    @Override
    final void callService()
        throws RemoteException
    {
        client.service.setDataCollectionEnabled(enabled);
    }
}
