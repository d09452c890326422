/*
 * Task that reports an activity stop to the service, passing the Activity through
 * ObjectWrapper.wrap and the inherited elapsedRealtime value.
 */
package com.google.android.gms.e.h;

import android.app.Activity;
import android.os.RemoteException;

final class ai extends MeasurementClient.Task
{

    private final MeasurementClient.ActivityCallbacks callbacks;
    private final Activity activity;

    ai(MeasurementClient.ActivityCallbacks callbacks, Activity activity)
    {
        // Binds the inner Task to the client held by the callbacks object.
        callbacks.client.super();
        this.callbacks = callbacks;
        this.activity = activity;
    }

    @Override
    final void callService()
        throws RemoteException
    {
        callbacks.client.service.onActivityStopped(com.google.android.gms.dynamic.ObjectWrapper.wrap(activity), elapsedRealtime);
    }
}
