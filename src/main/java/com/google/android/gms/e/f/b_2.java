package com.google.android.gms.e.f;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stub base for incoming binder calls; subclasses handle user transaction codes by overriding the
 * hook.
 */
public class b_2 extends Binder
        implements IInterface
{

    private static d_2 a;

    public b_2(String s)
    {
        attachInterface(this, s);
    }

    @Override
    public IBinder asBinder()
    {
        return this;
    }

    protected boolean a(int i, Parcel parcel, Parcel parcel1)
        throws RemoteException
    {
        return false;
    }

    @Override
    public boolean onTransact(int i, Parcel parcel, Parcel parcel1, int j)
        throws RemoteException
    {
        boolean flag;
        // Codes above the user range are handled by Binder itself.
        if (i > 0xffffff)
        {
            flag = super.onTransact(i, parcel, parcel1, j);
        } else
        {
            // Rejects callers whose parcel does not carry this binder's descriptor before any
            // argument is read.
            parcel.enforceInterface(getInterfaceDescriptor());
            flag = false;
        }
        if (flag)
        {
            return true;
        }
        // Falls through to the subclass hook when Binder itself did not handle the code.
        return a(i, parcel, parcel1);
    }
}
