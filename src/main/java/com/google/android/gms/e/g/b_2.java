package com.google.android.gms.e.g;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.e.f.d_2;

/**
 * Stub base that checks the interface token before passing user codes to the subclass hook.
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

    protected boolean dispatchTransaction$3d31fa39(int i, Parcel parcel, Parcel parcel1)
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
            // Throws when the incoming descriptor does not match, so mismatched callers never
            // reach the hook.
            parcel.enforceInterface(getInterfaceDescriptor());
            flag = false;
        }
        if (flag)
        {
            return true;
        }
        return dispatchTransaction$3d31fa39(i, parcel, parcel1);
    }
}
