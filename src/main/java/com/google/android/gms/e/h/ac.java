/*
 * Task that logs one named event through the service, with its origin and parameter bundle. Both
 * boolean flags are passed as true, and a timestamp is added.
 */
package com.google.android.gms.e.h;

import android.os.Bundle;
import android.os.RemoteException;

final class ac extends MeasurementClient.Task
{

    private final MeasurementClient client;
    private final Long eventTimestamp;
    private final String origin;
    private final String name;
    private final Bundle params;
    private final boolean flag;
    private final boolean flag1;

    ac(MeasurementClient client, String origin, String name, Bundle params)
    {
        // Binds the inner Task to this client; the other fields are fixed, with both flags true
        // and no explicit timestamp.
        client.super();
        this.client = client;
        eventTimestamp = null;
        this.origin = origin;
        this.name = name;
        this.params = params;
        flag = true;
        flag1 = true;
    }

    @Override
    final void callService()
        throws RemoteException
    {
        long time;
        // Without an explicit timestamp the task's own creation time is used.
        if (eventTimestamp == null)
        {
            time = timestamp;
        } else
        {
            time = eventTimestamp.longValue();
        }
        // The constructor sets eventTimestamp to null, so with this constructor time always takes
        // the inherited timestamp value.
        client.service.logEvent(origin, name, params, flag, flag1, time);
    }
}
