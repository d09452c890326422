/*
 * No-op completion action for the "begin_open" analytics track in didBecomeActive.
 */
package com.pelleza.linkwebview;

final class BeginOpenAction implements io.reactivex.functions.Action {

    public static final BeginOpenAction INSTANCE = new BeginOpenAction();

    @Override
    public final void run() {
    }
}
