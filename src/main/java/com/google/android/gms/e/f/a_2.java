package com.google.android.gms.e.f;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client-side proxy that wraps a remote binder and stamps every request with the interface token
 * given at construction.
 */
public class a_2
        implements IInterface
{

    private final IBinder a;
    private final String b;

    public a_2(IBinder ibinder, String s)
    {
        a = ibinder;
        b = s;
    }

    @Override
    public IBinder asBinder()
    {
        return a;
    }

    public final Parcel c()
    {
        // Starts a request parcel with the descriptor, which the remote side checks before reading
        // arguments.
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(b);
        return parcel;
    }

    // The caller is responsible for recycling the returned reply parcel.
    public final Parcel a(int i, Parcel parcel)
        throws RemoteException
    {
        // On success the reply is handed back open; on a runtime failure it is recycled here
        // before rethrowing.
        Parcel parcel1 = Parcel.obtain();
        try
        {
            a.transact(i, parcel, parcel1, 0);
            parcel1.readException();
        }
        catch (RuntimeException runtimeexception)
        {
            parcel1.recycle();
            throw runtimeexception;
        }
        finally
        {
            // The request parcel is always recycled, so callers must not reuse it after this call.
            parcel.recycle();
        }
        return parcel1;
    }

    public final void b(int i, Parcel parcel)
        throws RemoteException
    {
        // Both parcels are recycled even when the remote side throws, so no reply data outlives
        // the call.
        Parcel parcel1 = Parcel.obtain();
        try
        {
            a.transact(i, parcel, parcel1, 0);
            parcel1.readException();
        }
        finally
        {
            parcel.recycle();
            parcel1.recycle();
        }
    }
}
