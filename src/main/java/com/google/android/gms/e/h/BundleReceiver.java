package com.google.android.gms.e.h;

import android.os.Bundle;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Receives the state the service fills on save-instance-state; the client waits a bounded time for
 * it.
 */
public final class BundleReceiver
{

    /**
     * Volatile so the waiting thread sees a bundle written on another thread, even after a
     * timeout.
     */
    private volatile Bundle bundle;
    private final CountDownLatch latch = new CountDownLatch(1);

    /**
     * Only the first call releases the waiter. A later call still replaces the bundle, but a
     * caller that has already returned never sees it.
     */
    public final void send(Bundle bundle)
    {
        this.bundle = bundle;
        latch.countDown();
    }

    // Null when the service has not filled it within the given time.
    final Bundle await(long timeoutMillis)
    {
        try
        {
            // Ignores whether the wait timed out and returns whatever has been set, or null.
            latch.await(timeoutMillis, TimeUnit.MILLISECONDS);
        }
        catch (InterruptedException interruptedexception)
        {
            // Keeps the interrupt flag set and returns the bundle as it stands.
            Thread.currentThread().interrupt();
        }
        return bundle;
    }
}
