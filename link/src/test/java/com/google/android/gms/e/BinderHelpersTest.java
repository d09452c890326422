/*
 * Checks the binder helper classes of packages f, g and h within one process. Each FStub or GStub
 * answers a transaction by writing a no-exception header and then the code plus the int read from
 * the request. Proxies built on these stubs send a request they obtained, read the reply, and must
 * carry the same token the stub was built with, or the stub refuses the call.
 */
package com.google.android.gms.e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.IBinder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BinderHelpersTest {

    /** Replies to code c with the code plus the int it was sent. */
    static class FStub extends com.google.android.gms.e.f.BaseStub {
        FStub() {
            super("f");
        }

        @Override
        protected boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
            // The header must come first: transactForReply hands back a reply whose next readInt
            // is the sum, so the proxy reads past this header before returning it.
            reply.writeNoException();
            reply.writeInt(code + data.readInt());
            return true;
        }
    }

    static class GStub extends com.google.android.gms.e.g.BaseStub {
        GStub() {
            super("g");
        }

        @Override
        protected boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
            reply.writeNoException();
            reply.writeInt(code + data.readInt());
            return true;
        }
    }

    @Test
    public void proxiesTransactWithTheirTokenAndReadTheReply() throws Exception {
        com.google.android.gms.e.f.BaseProxy f = new com.google.android.gms.e.f.BaseProxy(new FStub(), "f");
        Parcel data = f.obtainRequest();
        data.writeInt(40);
        // Code 2 plus the sent 40 gives 42.
        assertEquals(42, f.transactForReply(2, data).readInt());

        // An h proxy works over a g stub when both use the token "g": code 3 plus 40 gives 43.
        com.google.android.gms.e.h.BaseProxy h = new com.google.android.gms.e.h.BaseProxy(new GStub(), "g");
        data = h.obtainRequest();
        data.writeInt(40);
        assertEquals(43, h.transactForReply(3, data).readInt());
    }

    @Test
    public void stubsRejectAnotherTokenAndLeaveHighCodesToBinder() throws Exception {
        for (IBinder stub : new IBinder[] {new FStub(), new GStub()}) {
            // The same g proxy class with the token "other" is refused by both stubs, so the
            // refusal depends on the token and not on which package the proxy comes from.
            com.google.android.gms.e.g.BaseProxy proxy = new com.google.android.gms.e.g.BaseProxy(stub, "other");
            Parcel data = proxy.obtainRequest();
            data.writeInt(1);
            assertThrows(SecurityException.class, () -> proxy.transact(data));

            Parcel reply = Parcel.obtain();
            // INTERFACE_TRANSACTION never reaches dispatchTransaction, which would have written a
            // header and a sum; Binder answers it with the descriptor string instead.
            assertTrue(stub.transact(IBinder.INTERFACE_TRANSACTION, Parcel.obtain(), reply, 0));
            assertEquals(stub.getInterfaceDescriptor(), reply.readString());
        }
    }
}
