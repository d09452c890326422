/*
 * No-op completion action for the "exit_link" track in onLinkCancelled.
 */
package com.pelleza.linkwebview;

final class ExitLinkCancelAction implements io.reactivex.functions.Action {

    public static final ExitLinkCancelAction INSTANCE = new ExitLinkCancelAction();

    @Override
    public final void run() {
    }
}
