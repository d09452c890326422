package com.pelleza.linkbase.models.internal;

/**
 * An error the WebView reported while loading the Link page.
 */
public final class WebViewErrorException extends Exception {
    public WebViewErrorException(String description) {
        // The WebView's error description becomes the exception message.
        super(description);
    }
}
