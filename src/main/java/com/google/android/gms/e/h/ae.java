/*
 * Task that reports activity creation to the service. It sends the wrapped activity, the inherited
 * elapsedRealtime and a reduced bundle built from the saved state.
 */
package com.google.android.gms.e.h;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;

final class ae extends MeasurementClient.Task
{

    private final MeasurementClient.ActivityCallbacks callbacks;
    private final Bundle savedState;
    private final Activity activity;

    ae(MeasurementClient.ActivityCallbacks callbacks, Bundle savedState, Activity activity)
    {
        callbacks.client.super();
        this.callbacks = callbacks;
        this.savedState = savedState;
        this.activity = activity;
    }

    @Override
    final void callService()
        throws RemoteException
    {
        // Stays null when there is no saved state, so the service then gets null rather than an
        // empty bundle.
        Bundle screenState = null;
        // Only the screen service state is passed on from the saved state.
        if (savedState != null)
        {
            screenState = new Bundle();
            // If the key is missing, or holds a non-Bundle value such as a String, the service
            // gets an empty bundle rather than null.
            if (savedState.containsKey("com.google.app_measurement.screen_service"))
            {
                Object screenService = savedState.get("com.google.app_measurement.screen_service");
                if (screenService instanceof Bundle)
                {
                    screenState.putBundle("com.google.app_measurement.screen_service", (Bundle)screenService);
                }
            }
        }
        callbacks.client.service.onActivityCreated(com.google.android.gms.dynamic.ObjectWrapper.wrap(activity), screenState, elapsedRealtime);
    }
}
