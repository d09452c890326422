/*
 * Client side of a Binder interface. obtainRequest writes the interface token before any
 * arguments. transactForReply hands the reply back for the caller to read, while the reply-less
 * transact takes no code of its own. Every call is synchronous with flags 0 and recycles the
 * request parcel, so a request parcel serves one call only.
 */
package com.google.android.gms.e.g;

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
            // readException throws here if the remote side reported an exception, so a returned
            // reply always comes from a call that did not fail remotely.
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

    // Always sends the first call transaction code.
    public final void transact(Parcel data)
        throws RemoteException
    {
        Parcel reply = Parcel.obtain();
        try
        {
            remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
            reply.readException();
        }
        finally
        {
            data.recycle();
            reply.recycle();
        }
    }
}
