package com.pelleza;

import com.pelleza.linkwebview.LinkViewModel;

/**
 * Holds the current view model of the webview rib; it is the rib's session holder.
 */
public final class LinkWebviewState {
    private LinkViewModel viewModel;

    public LinkWebviewState(LinkViewModel initialViewModel) {
        this.viewModel = initialViewModel;
    }

    public final void setViewModel(LinkViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * The current link session id, null until the page reports one.
     */
    public final String getLinkSessionId() {
        // Reads the current model on every call, so it follows setViewModel. A null model makes
        // this throw.
        return this.viewModel.getLinkSessionId();
    }
}
