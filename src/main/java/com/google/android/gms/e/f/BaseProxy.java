/*
 * Client side of a Binder interface. A caller gets a request parcel from obtainRequest, with the
 * interface token already written first, writes its arguments, then sends it synchronously with
 * flags 0. transactForReply returns the reply for the caller to read. transact drops the reply.
 * Both calls recycle the request parcel, so it must not be touched again after the call.
 */
package com.google.android.gms.e.f;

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
            // readException throws here if the remote side wrote an exception into the reply, so
            // callers only see replies from successful calls.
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
            reply.readException();
        }
        finally
        {
            data.recycle();
            reply.recycle();
        }
    }
}
