/*
 * Client side of a Binder interface. The caller obtains a token-prefixed request, fills it, and
 * sends it with an explicit code through one of two synchronous calls. transactForReply returns
 * the reply, which the caller must recycle. transact reads it only to check for errors. The
 * request parcel is recycled by either call.
 */
package com.google.android.gms.e.h;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BaseProxy
        implements IInterface
{

    private final IBinder remote;
    private final String descriptor;

    public BaseProxy(IBinder remote, String descriptor)
    {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder()
    {
        return remote;
    }

    public final Parcel obtainRequest()
    {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    // The caller is responsible for recycling the returned reply parcel.
    public final Parcel transactForReply(int code, Parcel data)
        throws RemoteException
    {
        Parcel reply = Parcel.obtain();
        try
        {
            remote.transact(code, data, reply, 0);
            reply.readException();
        }
        catch (RuntimeException runtimeexception)
        {
            reply.recycle();
            throw runtimeexception;
        }
        finally
        {
            data.recycle();
        }
        return reply;
    }

    public final void transact(int code, Parcel data)
        throws RemoteException
    {
        Parcel reply = Parcel.obtain();
        try
        {
            remote.transact(code, data, reply, 0);
            // readException rethrows an exception the remote side wrote; the finally block still
            // recycles both parcels.
            reply.readException();
        }
        finally
        {
            data.recycle();
            reply.recycle();
        }
    }
}
