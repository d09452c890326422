/*
 * Task that registers the given event listener with the client's service when run; the listener is
 * passed on as is, with no null check here.
 */
package com.google.android.gms.e.h;

import android.os.RemoteException;

final class ab extends MeasurementClient.Task
{

    private final MeasurementClient client;
    private final MeasurementClient.EventListener listener;

    ab(MeasurementClient client, MeasurementClient.EventListener listener)
    {
        client.super();
        this.client = client;
        this.listener = listener;
    }

    @Override
    final void callService()
        throws RemoteException
    {
        client.service.registerOnMeasurementEventListener(listener);
    }
}
