package com.pelleza.linkwebview;

/**
 * No-op completion for exit_link tracking on cancel.
 */
final class ExitLinkCancelAction implements io.b.d.a_2 {

    public static final ExitLinkCancelAction INSTANCE = new ExitLinkCancelAction();

    @Override
    public final void run() {
    }
}
