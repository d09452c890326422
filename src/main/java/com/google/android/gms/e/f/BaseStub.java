/*
 * Server side of a Binder interface. The constructor registers the stub under its descriptor.
 * onTransact checks the interface token on user-range codes, then passes them to
 * dispatchTransaction for subclasses to handle.
 */
package com.google.android.gms.e.f;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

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
     * Subclasses override this to read arguments from data and write results to reply; returning
     * false, as here, makes the transaction report it was not handled.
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
            // enforceInterface throws SecurityException when the token written by the proxy does
            // not match this stub's descriptor.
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
