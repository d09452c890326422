/*
 * Task that forwards onActivitySaveInstanceState to the service, with the wrapped activity, the
 * BundleReceiver given at construction and the inherited elapsedRealtime value.
 */
package com.google.android.gms.e.h;

import android.app.Activity;
import android.os.RemoteException;

final class ah extends MeasurementClient.Task
{

    private final MeasurementClient.ActivityCallbacks callbacks;
    private final Activity activity;
    private final BundleReceiver state;

    ah(MeasurementClient.ActivityCallbacks callbacks, Activity activity, BundleReceiver state)
    {
        // Binds the inner Task to the client held by the callbacks object.
        callbacks.client.super();
        this.callbacks = callbacks;
        this.activity = activity;
        this.state = state;
    }

    @Override
    final void callService()
        throws RemoteException
    {
        callbacks.client.service.onActivitySaveInstanceState(com.google.android.gms.dynamic.ObjectWrapper.wrap(activity), state, elapsedRealtime);
    }
}
