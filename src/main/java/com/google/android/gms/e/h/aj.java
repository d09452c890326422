/*
 * Task that reports an activity's destruction to the service with the wrapped Activity and the
 * inherited elapsedRealtime value.
 */
package com.google.android.gms.e.h;

import android.app.Activity;
import android.os.RemoteException;

final class aj extends MeasurementClient.Task
{

    private final MeasurementClient.ActivityCallbacks callbacks;
    private final Activity activity;

    aj(MeasurementClient.ActivityCallbacks callbacks, Activity activity)
    {
        // The qualified super call ties this Task to the client reached through the callbacks
        // object.
        callbacks.client.super();
        this.callbacks = callbacks;
        this.activity = activity;
    }

    @Override
    final void callService()
        throws RemoteException
    {
        callbacks.client.service.onActivityDestroyed(com.google.android.gms.dynamic.ObjectWrapper.wrap(activity), elapsedRealtime);
    }
}
