/*
 * Server side of a Binder interface, same in shape as the stub in the f package, whose empty
 * interface it imports. The descriptor is attached at construction, and user-range codes pass a
 * token check before reaching dispatchTransaction, which subclasses override.
 */
package com.google.android.gms.e.g;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.e.f.d_2;

public class BaseStub extends Binder
        implements IInterface
{

    private static d_2 a;

    public BaseStub(String descriptor)
    {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder()
    {
        return this;
    }

    /**
     * Default returns false, so a code that no subclass handles makes the caller's transact return
     * false.
     */
    protected boolean dispatchTransaction(int code, Parcel data, Parcel reply)
        throws RemoteException
    {
        return false;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
        throws RemoteException
    {
        boolean handled;
        // Codes above the user range are handled by Binder itself.
        if (code > LAST_CALL_TRANSACTION)
        {
            handled = super.onTransact(code, data, reply, flags);
        } else
        {
            // Throws SecurityException if the caller's interface token differs from this stub's
            // descriptor.
            data.enforceInterface(getInterfaceDescriptor());
            handled = false;
        }
        if (handled)
        {
            return true;
        }
        return dispatchTransaction(code, data, reply);
    }
}
