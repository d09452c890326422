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
    static class FStub extends com.google.android.gms.e.f.b_2 {
        FStub() {
            super("f");
        }

        @Override
        protected boolean a(int code, Parcel data, Parcel reply) {
            reply.writeNoException();
            reply.writeInt(code + data.readInt());
            return true;
        }
    }

    static class GStub extends com.google.android.gms.e.g.b_2 {
        GStub() {
            super("g");
        }

        @Override
        protected boolean dispatchTransaction$3d31fa39(int code, Parcel data, Parcel reply) {
            reply.writeNoException();
            reply.writeInt(code + data.readInt());
            return true;
        }
    }

    @Test
    public void proxiesTransactWithTheirTokenAndReadTheReply() throws Exception {
        com.google.android.gms.e.f.a_2 f = new com.google.android.gms.e.f.a_2(new FStub(), "f");
        Parcel data = f.c();
        data.writeInt(40);
        assertEquals(42, f.a(2, data).readInt());

        com.google.android.gms.e.h.a_2 h = new com.google.android.gms.e.h.a_2(new GStub(), "g");
        data = h.a();
        data.writeInt(40);
        assertEquals(43, h.a(3, data).readInt());
    }

    @Test
    public void stubsRejectAnotherTokenAndLeaveHighCodesToBinder() throws Exception {
        for (IBinder stub : new IBinder[] {new FStub(), new GStub()}) {
            com.google.android.gms.e.g.a_2 proxy = new com.google.android.gms.e.g.a_2(stub, "other");
            Parcel data = proxy.a();
            data.writeInt(1);
            assertThrows(SecurityException.class, () -> proxy.a(data));

            Parcel reply = Parcel.obtain();
            assertTrue(stub.transact(IBinder.INTERFACE_TRANSACTION, Parcel.obtain(), reply, 0));
            assertEquals(stub.getInterfaceDescriptor(), reply.readString());
        }
    }
}
