/*
 * No-op completion action for the "open_link" analytics track.
 */
package com.pelleza.linkwebview;

final class OpenLinkAction implements io.reactivex.functions.Action {

    public static final OpenLinkAction INSTANCE = new OpenLinkAction();

    @Override
    public final void run() {
    }
}
