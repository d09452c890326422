package com.pelleza.linkwebview;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelleza.AccountData;
import com.pelleza.linkbase.models.configuration.LinkEvent;
import com.pelleza.linkbase.models.configuration.LinkEventMetadata;
import com.pelleza.linkbase.models.configuration.LinkEventViewName;
import com.pelleza.linkbase.models.connection.LinkAccount;
import com.pelleza.linkbase.models.connection.LinkCancellation;
import com.pelleza.linkbase.models.connection.LinkConnection;
import com.pelleza.linkbase.models.connection.PlaidError;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

/**
 * Loads the Link page and turns the page's navigations into listener calls: the page speaks by
 * navigating to "linkwebview://ACTION?key=value&...", and any other http(s) link it opens goes out
 * of the SDK.
 */
public class LinkWebviewClient extends WebViewClient {
    public static final ErrorClassifier ERROR_CLASSIFIER = new ErrorClassifier();

    /**
     * A navigation with this scheme is an action, and its host is the action name.
     */
    private static final String ACTION_SCHEME = "linkwebview";

    /**
     * URLs that are neither loaded nor handed on.
     */
    private static final Regex URL_FILTER = new Regex("about:blank");

    private final LinkWebview.ClientListener listener;

    public LinkWebviewClient(LinkWebview.ClientListener listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        this.listener = listener;
    }

    /**
     * The base URL of the Link page, from the "link.page.url" setting.
     */
    public static String getLinkUrl() {
        // Every page URL test reads this setting, so it must be set before Link starts; if it is
        // not set, loading and URL handling throw.
        String url = System.getProperty("link.page.url");
        if (url == null) {
            throw new IllegalStateException("Set the system property link.page.url to the Link page URL");
        }
        return url;
    }

    public final Regex getUrlFilter() {
        return URL_FILTER;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        if (!getUrlFilter().matches(url)) {
            handleUrl(view, url);
        }
        // This always returns true, so the view never loads a URL by itself. handleUrl decides
        // what happens, and filtered URLs are dropped.
        return true;
    }

    /**
     * The page's own URLs load in the view, its actions become listener calls and other http(s)
     * links are handed on to be opened outside.
     */
    public final void handleUrl(WebView view, String url) {
        Uri uri = Uri.parse(url);
        if (ACTION_SCHEME.equals(uri.getScheme())) {
            Map<String, String> linkData = new LinkedHashMap<>();
            // A key repeated in the query keeps only its first value, because getQueryParameter
            // returns the first one. The LinkedHashMap keeps the keys in query order.
            for (String key : uri.getQueryParameterNames()) {
                linkData.put(key, uri.getQueryParameter(key));
            }
            // A URL with no host gives the action "null", which falls to onUnknownAction.
            handleAction(String.valueOf(uri.getHost()), linkData);
        } else if (url.startsWith(getLinkUrl())) {
            view.loadUrl(url);
        } else if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
            this.listener.onOpenUrl(url);
        }
    }

    private void handleAction(String action, Map<String, String> linkData) {
        switch (action) {
            case "connected":
                List<LinkAccount> accounts = new ArrayList<>();
                String accountsJson = linkData.get("accounts");
                // Without the accounts parameter the connection carries an empty account list.
                if (accountsJson != null) {
                    List<AccountData> accountData = new Gson().fromJson(accountsJson, new TypeToken<List<AccountData>>() {}.getType());
                    for (AccountData account : accountData) {
                        accounts.add(LinkAccount.Companion.fromAccount(account));
                    }
                }
                // A missing public_token becomes the text "null" through String.valueOf, so the
                // token is never null.
                this.listener.onLinkConnected(new LinkConnection(String.valueOf(linkData.get("public_token")),
                        linkData.get("link_session_id"), linkData.get("institution_id"), linkData.get("institution_name"), accounts));
                break;
            case "exit":
                // An exit that carries an error ends Link with that error, any other with a cancellation.
                if (linkData.containsKey("error_code")) {
                    this.listener.onLinkError(new PlaidError(linkData.get("error_type"), linkData.get("error_code"),
                            linkData.get("error_message"), linkData.get("display_message")));
                } else {
                    this.listener.onLinkCancelled(LinkCancellation.Companion.fromLinkData(linkData));
                }
                break;
            case "event":
                // A missing event_name likewise becomes the text "null".
                this.listener.onLinkEvent(new LinkEvent(String.valueOf(linkData.get("event_name")), toMetadata(linkData)));
                break;
            default:
                // Unknown actions still carry metadata, so the presenter can keep a session id
                // from them.
                this.listener.onUnknownAction(action, toMetadata(linkData));
        }
    }

    private static LinkEventMetadata toMetadata(Map<String, String> linkData) {
        String viewName = linkData.get("view_name");
        // With no view_name, viewName stays null. A name that matches no constant gives UNKNOWN
        // instead.
        LinkEventViewName linkEventViewName = null;
        if (viewName != null) {
            // A view the SDK does not know is UNKNOWN.
            linkEventViewName = LinkEventViewName.UNKNOWN;
            for (LinkEventViewName name : LinkEventViewName.values()) {
                // The match ignores case: "select_account" gives SELECT_ACCOUNT.
                if (name.name().equalsIgnoreCase(viewName)) {
                    linkEventViewName = name;
                }
            }
        }
        return new LinkEventMetadata(linkData.get("error_code"), linkData.get("error_message"), linkData.get("error_type"),
                linkData.get("exit_status"), linkData.get("institution_id"), linkData.get("institution_name"),
                linkData.get("institution_search_query"), linkData.get("link_session_id"), linkData.get("mfa_type"),
                linkData.get("request_id"), linkData.get("timestamp"), linkEventViewName);
    }

    /**
     * Tells the load errors after which the page cannot work (no host, no connection, no secure
     * channel) from those it may recover from.
     */
    public static final class ErrorClassifier {
        /**
         * The only instance is ERROR_CLASSIFIER.
         */
        private ErrorClassifier() {
        }

        /**
         * The codes are WebViewClient's ERROR_ constants. Every code not listed here counts as
         * recoverable.
         */
        public final boolean isFatal(int errorCode) {
            switch (errorCode) {
                case ERROR_HOST_LOOKUP:
                case ERROR_CONNECT:
                case ERROR_IO:
                case ERROR_TIMEOUT:
                case ERROR_FAILED_SSL_HANDSHAKE:
                    return true;
                default:
                    return false;
            }
        }
    }
}
