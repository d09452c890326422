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

    void setDataCollectionEnabled(boolean flag)
        throws RemoteException;

    void registerOnMeasurementEventListener(h.c_2 listener)
        throws RemoteException;

    void logEvent(String origin, String name, Bundle bundle, boolean flag, boolean flag1, long l)
        throws RemoteException;

    void onActivityCreated(IObjectWrapper activity, Bundle bundle, long l)
        throws RemoteException;

    void onActivityStarted(IObjectWrapper activity, long l)
        throws RemoteException;

    void onActivityResumed(IObjectWrapper activity, long l)
        throws RemoteException;

    void onActivityPaused(IObjectWrapper activity, long l)
        throws RemoteException;

    void onActivitySaveInstanceState(IObjectWrapper activity, op state, long l)
        throws RemoteException;

    void onActivityStopped(IObjectWrapper activity, long l)
        throws RemoteException;

    void onActivityDestroyed(IObjectWrapper activity, long l)
        throws RemoteException;
}
