/*
 * Holds the browser Custom Tabs client and lazily opens one session on it whose callback logs
 * every event it receives. A client must be set before getSession returns anything; with no
 * client, getSession drops any cached session and returns null. The session's extraCallback sets
 * the open-in-browser flag when an extra callback named onOpenInBrowser arrives, and the flag
 * stays set until setOpenInBrowser clears it.
 */
package com.pelleza;

import android.net.Uri;
import android.os.Bundle;

import androidx.browser.customtabs.CustomTabsCallback;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsSession;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class CustomTabsHelper {
    private CustomTabsSession customTabsSession;
    private CustomTabsClient customTabsClient;
    private CustomTabsCallback navigationCallback;
    private boolean isOpenInBrowser;

    public final CustomTabsCallback getNavigationCallback() {
        return navigationCallback;
    }

    public final boolean isOpenInBrowser() {
        return isOpenInBrowser;
    }

    /**
     * The session is created once and cached; setting a different non-null client later keeps the
     * old session until the client is set to null and getSession runs, or setCustomTabsSession
     * replaces it.
     */
    public final CustomTabsSession getSession() {
        CustomTabsClient customTabsClient = this.customTabsClient;
        if (customTabsClient == null) {
            this.customTabsSession = null;
        } else if (this.customTabsSession == null) { 
            this.customTabsSession = customTabsClient.newSession(new CustomTabsCallback(){

                // Logs the message and its extras; extras may be null and are then logged as null.
                @Override
                public void onPostMessage(String message, Bundle extras) {
                    Intrinsics.checkParameterIsNotNull(message, "message");
                    super.onPostMessage(message, extras);
                    PlaidLogger.Companion.log("message: " + message);
                    PlaidLogger.Companion.log("extras: " + (extras != null ? BundleUtils.toLogString(extras) : null));
                }

                // Logs the event by its readable name, for example NAVIGATION_FINISHED, falling
                // back to the raw number for unknown codes.
                @Override
                public void onNavigationEvent(int navigationEvent, Bundle extras) {
                    super.onNavigationEvent(navigationEvent, extras);
                    PlaidLogger.Companion.log("navigationEvent: " + describeNavigationEvent(navigationEvent));
                    PlaidLogger.Companion.log("extras: " + (extras != null ? BundleUtils.toLogString(extras) : null));
                }

                @Override
                public void extraCallback(String callbackName, Bundle args) {
                    Intrinsics.checkParameterIsNotNull(callbackName, "callbackName");
                    super.extraCallback(callbackName, args);
                    PlaidLogger.Companion.log("callbackName: " + callbackName);
                    PlaidLogger.Companion.log("extras: " + (args != null ? BundleUtils.toLogString(args) : null));
                    // Compared ignoring case, so onopeninbrowser also sets the flag; any other
                    // callback name is only logged.
                    if (StringsKt.equals(callbackName, "onOpenInBrowser", true)) {
                        setOpenInBrowser(true);
                    }
                }

                @Override
                public void onMessageChannelReady(Bundle args) {
                    super.onMessageChannelReady(args);
                    PlaidLogger.Companion.log("extras: " + (args != null ? BundleUtils.toLogString(args) : null));
                }

                // Logs each argument of the origin validation result; requestedOrigin must be
                // non-null or the null check throws before logging.
                @Override
                public void onRelationshipValidationResult(int relation, Uri requestedOrigin, boolean result, Bundle args) {
                    Intrinsics.checkParameterIsNotNull(requestedOrigin, "requestedOrigin");
                    super.onRelationshipValidationResult(relation, requestedOrigin, result, args);
                    PlaidLogger.Companion.log("relation: " + relation);
                    PlaidLogger.Companion.log("requestedOrigin: " + requestedOrigin);
                    PlaidLogger.Companion.log("result: " + result);
                    PlaidLogger.Companion.log("extras: " + (args != null ? BundleUtils.toLogString(args) : null));
                }
            });
        }
        return this.customTabsSession;
    }

    /**
     * Lets callers reset the cache: passing null makes the next getSession open a fresh session if
     * a client is set.
     */
    public final void setCustomTabsSession(CustomTabsSession session) {
        this.customTabsSession = session;
    }

    public final CustomTabsClient getCustomTabsClient() {
        return this.customTabsClient;
    }

    public final void setCustomTabsClient(CustomTabsClient client) {
        this.customTabsClient = client;
    }

    public final void setNavigationCallback(CustomTabsCallback callback) {
        this.navigationCallback = callback;
    }

    public final void setOpenInBrowser(boolean openInBrowser) {
        this.isOpenInBrowser = openInBrowser;
    }

    /**
     * Turns a navigation event code into its constant name for logs; any other code yields text
     * such as Unknown value: 42.
     */
    private final String describeNavigationEvent(int navigationEvent) {
        switch (navigationEvent) {
            case CustomTabsCallback.NAVIGATION_STARTED:
                return "NAVIGATION_STARTED";
            case CustomTabsCallback.NAVIGATION_FINISHED:
                return "NAVIGATION_FINISHED";
            case CustomTabsCallback.NAVIGATION_FAILED:
                return "NAVIGATION_FAILED";
            case CustomTabsCallback.NAVIGATION_ABORTED:
                return "NAVIGATION_ABORTED";
            case CustomTabsCallback.TAB_SHOWN:
                return "TAB_SHOWN";
            case CustomTabsCallback.TAB_HIDDEN:
                return "TAB_HIDDEN";
            default:
                return "Unknown value: " + navigationEvent;
        }
    }
}
