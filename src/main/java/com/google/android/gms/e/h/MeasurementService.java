/*
 * Declares the ten calls that MeasurementClient's tasks make: three for its public methods and
 * seven matching the activity-lifecycle callbacks. The lifecycle calls take the activity as an
 * IObjectWrapper and an elapsedRealtime value. When any call throws RemoteException, the task logs
 * it and the queue moves on.
 */
package com.google.android.gms.e.h;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * The measurement service that the client's queued tasks call; it runs in Google Play services,
 * and the host program hands it to the client.
 */
public interface MeasurementService
{

    void setDataCollectionEnabled(boolean enabled)
        throws RemoteException;

    void registerOnMeasurementEventListener(MeasurementClient.EventListener listener)
        throws RemoteException;

    void logEvent(String origin, String name, Bundle bundle, boolean flag, boolean flag1, long timestamp)
        throws RemoteException;

    void onActivityCreated(IObjectWrapper activity, Bundle bundle, long elapsedRealtime)
        throws RemoteException;

    void onActivityStarted(IObjectWrapper activity, long elapsedRealtime)
        throws RemoteException;

    void onActivityResumed(IObjectWrapper activity, long elapsedRealtime)
        throws RemoteException;

    void onActivityPaused(IObjectWrapper activity, long elapsedRealtime)
        throws RemoteException;

    /**
     * The service answers through send on state. The client's save callback waits at most 500 ms
     * and merges a non-null bundle into the activity's own.
     */
    void onActivitySaveInstanceState(IObjectWrapper activity, BundleReceiver state, long elapsedRealtime)
        throws RemoteException;

    void onActivityStopped(IObjectWrapper activity, long elapsedRealtime)
        throws RemoteException;

    void onActivityDestroyed(IObjectWrapper activity, long elapsedRealtime)
        throws RemoteException;
}
