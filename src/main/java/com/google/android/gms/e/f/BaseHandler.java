/*
 * Handler subclass that offers the three standard Handler constructors and makes dispatchMessage
 * final, so subclasses can still handle messages but cannot change how they are dispatched.
 */
package com.google.android.gms.e.f;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class BaseHandler extends Handler
{

    private static volatile f_2 a;

    public BaseHandler()
    {
    }

    public BaseHandler(Looper looper)
    {
        super(looper);
    }

    public BaseHandler(Looper looper, android.os.Handler.Callback callback)
    {
        super(looper, callback);
    }

    /**
     * Only delegates to Handler's dispatch, which routes a message to its callback, then the
     * constructor's Callback, then handleMessage.
     */
    @Override
    public final void dispatchMessage(Message message)
    {
        super.dispatchMessage(message);
    }
}
