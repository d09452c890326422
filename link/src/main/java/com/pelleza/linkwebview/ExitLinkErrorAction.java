package com.pelleza.linkwebview;

/**
 * No-op completion for exit_link tracking on error.
 */
final class ExitLinkErrorAction implements io.b.d.a_2 {

    public static final ExitLinkErrorAction INSTANCE = new ExitLinkErrorAction();

    @Override
    public final void run() {
    }
}
