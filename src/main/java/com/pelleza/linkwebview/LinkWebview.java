package com.pelleza.linkwebview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;

import com.pelleza.linkbase.models.configuration.LinkEvent;
import com.pelleza.linkbase.models.configuration.LinkEventMetadata;
import com.pelleza.linkbase.models.connection.LinkCancellation;
import com.pelleza.linkbase.models.connection.LinkConnection;
import com.pelleza.linkbase.models.connection.PlaidError;

/**
 * The WebView that shows the Link page; the page runs scripts and keeps DOM storage.
 */
public final class LinkWebview extends WebView {

    @SuppressLint("SetJavaScriptEnabled")
    public LinkWebview(Context context) {
        super(context);
        // The page needs scripts to run, and the presenter calls window.onSmsCode in it through
        // evaluateJavascript.
        getSettings().setJavaScriptEnabled(true);
        // DOM storage lets the page keep data in its web storage.
        getSettings().setDomStorageEnabled(true);
    }

    /**
     * What the page says by navigating, as the webview client decodes it.
     */
    public interface ClientListener {
        /**
         * Called for http(s) links that are not the Link page.
         */
        void onOpenUrl(String url);

        void onLinkConnected(LinkConnection linkConnection);

        void onLinkCancelled(LinkCancellation linkCancellation);

        void onLinkError(PlaidError plaidError);

        void onLinkEvent(LinkEvent linkEvent);

        void onUnknownAction(String action, LinkEventMetadata linkEventMetadata);
    }
}
