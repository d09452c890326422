package com.google.android.gms.e.g;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client-side proxy that prefixes each request with the descriptor given at construction.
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

    public final Parcel a()
    {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(b);
        return parcel;
    }

    // The caller is responsible for recycling the returned reply parcel.
    public final Parcel a(int i, Parcel parcel)
        throws RemoteException
    {
        // A runtime failure recycles the reply before rethrowing; otherwise the caller owns it.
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
            // The request parcel is recycled in every case and must not be reused.
            parcel.recycle();
        }
        return parcel1;
    }

    // Always sends transaction code 1.
    public final void a(Parcel parcel)
        throws RemoteException
    {
        Parcel parcel1 = Parcel.obtain();
        try
        {
            a.transact(1, parcel, parcel1, 0);
            parcel1.readException();
        }
        finally
        {
            // Both parcels are released even if the remote call throws.
            parcel.recycle();
            parcel1.recycle();
        }
    }
}
