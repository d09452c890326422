/*
 * No-op completion action for the "exit_link" track in onLinkError.
 */
package com.pelleza.linkwebview;

final class ExitLinkErrorAction implements io.reactivex.functions.Action {

    public static final ExitLinkErrorAction INSTANCE = new ExitLinkErrorAction();

    @Override
    public final void run() {
    }
}
