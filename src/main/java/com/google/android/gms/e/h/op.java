package com.google.android.gms.e.h;

import android.os.Bundle;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Receives the state the service fills on save-instance-state; the client waits a bounded time for
 * it.
 */
public final class op
{

    private volatile Bundle a;
    private final CountDownLatch b = new CountDownLatch(1);

    public final void a(Bundle bundle)
    {
        a = bundle;
        b.countDown();
    }

    // Null when the service has not filled it within the given time.
    final Bundle b(long l)
    {
        try
        {
            b.await(l, TimeUnit.MILLISECONDS);
        }
        catch (InterruptedException interruptedexception)
        {
            Thread.currentThread().interrupt();
        }
        return a;
    }
}
