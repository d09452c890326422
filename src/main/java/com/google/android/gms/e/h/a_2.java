package com.google.android.gms.e.h;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client-side proxy binding a remote binder to the interface token used for every request.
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
        // On a runtime failure the reply is recycled before rethrowing; on success the caller must
        // recycle it.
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
            // The request is always recycled, even when the transaction fails.
            parcel.recycle();
        }
        return parcel1;
    }

    public final void b(int i, Parcel parcel)
        throws RemoteException
    {
        // Both parcels are recycled whether or not the remote call throws.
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
