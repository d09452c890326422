/*
 * A WebView client using the String-url callback overloads. Urls that fail the url filter are
 * passed to handleUrl, and loading through the WebView itself is always declined. Favicon requests
 * get an empty PNG response, and load errors are logged at error or warn level according to the
 * error classifier.
 */
package com.pelleza.linkwebview;

import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.pelleza.PlaidLogger;

import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PlaidBelowNClient extends LinkWebviewClient {

    public PlaidBelowNClient(LinkWebview.ClientListener listener) {
        super(listener);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // Urls that are null, empty or matched by getUrlFilter() are not passed to handleUrl, yet
        // true is still returned, so the WebView never loads any url that reaches this method.
        if (url != null && url.length() > 0 && !getUrlFilter().matches(url)) {
            handleUrl(view, url);
        }
        return true;
    }

    @Override
    public final android.webkit.WebResourceResponse shouldInterceptRequest(
            WebView view, String url) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(url, "url");

        Locale locale = Locale.ENGLISH;
        Intrinsics.checkExpressionValueIsNotNull(locale, "Locale.ENGLISH");

        // Lowercasing with Locale.ENGLISH makes the match case-insensitive without locale-specific
        // rules; "/Favicon.ICO?v=2" becomes "/favicon.ico?v=2", which matches because the check
        // looks anywhere in the url.
        String lowerCaseUrl = url.toLowerCase(locale);
        Intrinsics.checkExpressionValueIsNotNull(lowerCaseUrl, "(this as java.lang.String).toLowerCase(locale)");

        if (StringsKt.contains(lowerCaseUrl,
                INTERCEPT_URL_FAVICON, false)) {
            try {
                // An image/png response with null encoding and null data answers the favicon
                // request without a network fetch.
                return new WebResourceResponse("image/png", null, null);
            } catch (Exception exc) {
                PlaidLogger.Companion.error(exc, "shouldInterceptRequest");
                // Returning null on failure, as for any other url, lets the WebView load the
                // request normally.
                return null;
            }
        }
        return null;
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(description, "description");
        Intrinsics.checkParameterIsNotNull(failingUrl, "failingUrl");
        // The superclass handling runs before the logging.
        super.onReceivedError(view, errorCode, description, failingUrl);

        // Fatal codes are logged as errors and all others as warnings, each wrapping the
        // description in WebViewErrorException.
        if (LinkWebviewClient.ERROR_CLASSIFIER.isFatal(errorCode)) {
            PlaidLogger.Companion.error(new com.pelleza.linkbase.models.internal.WebViewErrorException(description),
                    "onReceivedError");
        } else {
            PlaidLogger.Companion.warn(new com.pelleza.linkbase.models.internal.WebViewErrorException(description),
                    "onReceivedError");
        }
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    private static final String INTERCEPT_URL_FAVICON = "/favicon.ico";

    static {
        new Companion(null);
        String simpleName = PlaidBelowNClient.class.getSimpleName();
        Intrinsics.checkExpressionValueIsNotNull(simpleName, "PlaidBelowNClient::class.java.simpleName");
    }
}
