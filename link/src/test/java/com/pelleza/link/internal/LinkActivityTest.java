/*
 * Drives LinkActivity through LinkHost, which starts the activity against the api and offers
 * page() to feed a URL to the activity's web view. It also offers result() to read the returned
 * object for an expected result code, and waitFor to wait for a condition. Redirects on the
 * linkwebview scheme decide the outcome: connected ends with code 100 and a connection, exit with
 * 101 and a cancellation or 102 and an error, and event reports to the listener. URLs on other
 * schemes open outside the activity.
 */
package com.pelleza.link.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.pelleza.link.internal.LinkHost.page;
import static com.pelleza.link.internal.LinkHost.result;
import static com.pelleza.link.internal.LinkHost.webView;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelleza.linkbase.BasePlaid;
import com.pelleza.linkbase.models.configuration.LinkEvent;
import com.pelleza.linkbase.models.connection.LinkCancellation;
import com.pelleza.linkbase.models.connection.LinkConnection;
import com.pelleza.linkbase.models.connection.PlaidError;
import com.pelleza.linkwebview.LinkWebview;
import com.pelleza.linkwebview.PlaidBelowNClient;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LinkActivityTest {
    private LinkHost host;

    @Before
    public void setUp() throws IOException {
        host = new LinkHost(Collections.emptyMap());
    }

    @After
    public void tearDown() {
        // Each test's host is stopped after the test, so no test's api outlives it.
        host.stop();
    }

    private LinkActivity start() {
        return host.start().get();
    }

    private boolean tracked(String event) {
        // A match needs the event in the body and the Bearer token-1 header, so untokened track
        // calls do not count.
        return host.api.received("/track").stream().anyMatch(r -> r.body.contains(event) && "Bearer token-1".equals(r.authorization));
    }

    @Test
    public void startLoadsThePageAndAConnectedRedirectReturnsTheConnection() {
        LinkActivity activity = start();
        // The loaded URL carries the configuration as query parameters, the product in lowercase.
        Uri url = Uri.parse(shadowOf(webView(activity)).getLastLoadedUrl());
        assertEquals("Shop", url.getQueryParameter("client_name"));
        assertEquals("auth", url.getQueryParameter("product"));
        assertEquals("public-key", url.getQueryParameter("key"));
        assertEquals("state-1", url.getQueryParameter("oauth_state_id"));
        // The analytics calls are sent in the background, so the test waits for them.
        LinkHost.waitFor(() -> tracked("begin_open") && tracked("open_link"));

        // The accounts parameter is URI-encoded JSON, which the activity parses into the
        // connection's accounts.
        page(activity, "linkwebview://connected?public_token=public-1&link_session_id=s1&accounts="
                + Uri.encode("[{\"id\":\"acc-1\",\"meta\":{\"name\":\"Checking\",\"number\":\"0000\"},\"type\":\"depository\"}]"));
        LinkConnection connection = result(activity, 100);
        assertEquals("public-1", connection.getPublicToken());
        assertEquals("acc-1", connection.getAccounts().get(0).getAccountId());
        assertEquals("Checking", connection.getAccounts().get(0).getAccountName());
    }

    @Test
    public void exitEndsWithTheCancellationOrWithTheErrorItCarries() {
        LinkActivity cancelled = start();
        page(cancelled, "linkwebview://exit?link_session_id=s1&status=requires_credentials");
        // An exit with no error parameters gives a cancellation that carries the status, with its
        // other fields null.
        assertEquals(new LinkCancellation("s1", null, null, "requires_credentials", null), result(cancelled, 101));

        LinkActivity failed = start();
        page(failed, "linkwebview://exit?link_session_id=s1&error_type=ITEM_ERROR&error_code=INVALID_CREDENTIALS&error_message=bad");
        // With error parameters the same exit ends with code 102 and an error built from them.
        assertEquals(new PlaidError("ITEM_ERROR", "INVALID_CREDENTIALS", "bad", null), result(failed, 102));
    }

    @Test
    public void aRefusedConfigEndsLinkWithTheApiError() {
        Map<String, String> error = new HashMap<>();
        error.put("error_type", "INVALID_INPUT");
        error.put("error_code", "INVALID_PUBLIC_KEY");
        error.put("error_message", "bad key");
        host.api.answerConfig(400, error);
        LinkActivity activity = start();
        // The refusal is handled in the background, so the test waits for the activity to finish
        // before reading its result.
        LinkHost.waitFor(activity::isFinishing);
        assertEquals(new PlaidError("INVALID_INPUT", "INVALID_PUBLIC_KEY", "bad key", null), result(activity, 102));
    }

    @Test
    public void eventsReachTheListenerAndBackPressCancelsWithTheCurrentSession() {
        List<LinkEvent> events = new ArrayList<>();
        BasePlaid.setLinkEventListener(event -> {
            events.add(event);
            // The listener is a function returning Unit, so the lambda returns Unit.INSTANCE.
            return kotlin.Unit.INSTANCE;
        });
        ShadowLog.clear();
        LinkActivity activity = start();
        page(activity, "linkwebview://event?event_name=EXIT&link_session_id=s2&view_name=credential");
        page(activity, "linkwebview://handoff?link_session_id=s2");
        assertEquals("EXIT", events.get(0).getEventName());
        assertEquals("s2", events.get(0).getMetadata().getLinkSessionId());
        // An EXIT event is also logged as "Link exited".
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> "Link exited".equals(log.msg)));
        // An action with no handler still reaches the listener, as an event named after the
        // action.
        assertEquals("Unknown Action: handoff", events.get(1).getEventName());

        activity.onBackPressed();
        // Back press cancels with the session id from the latest redirect, s2.
        assertEquals("s2", ((LinkCancellation) result(activity, 101)).getLinkSessionId());

        LinkActivity fresh = start();
        fresh.onBackPressed();
        // A fresh activity has seen no session, so the cancellation carries an empty session id.
        assertEquals("", ((LinkCancellation) result(fresh, 101)).getLinkSessionId());
    }

    @Test
    public void anOutsideLinkOpensInAnotherAppWithTheHostPackage() {
        LinkActivity activity = start();
        page(activity, "https://example.com/help?topic=1");
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The host's package is appended as an android_package query parameter, and the activity
        // keeps running.
        assertEquals("https://example.com/help?topic=1&android_package=" + host.app.getPackageName(), opened.getDataString());
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void belowNTheFaviconIsAnEmptyImageAndLoadErrorsAreLoggedByHowFatalTheyAre() {
        // Every method of this listener returns null, since only the client is under test.
        PlaidBelowNClient client = new PlaidBelowNClient((LinkWebview.ClientListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {LinkWebview.ClientListener.class}, (proxy, method, args) -> null));
        WebView view = new WebView(host.app);
        // The favicon path is matched regardless of case and answered with an empty PNG whose data
        // is null.
        WebResourceResponse favicon = client.shouldInterceptRequest(view, "https://link.test/FAVICON.ico");
        assertEquals("image/png", favicon.getMimeType());
        assertNull(favicon.getData());
        // Other URLs are not intercepted.
        assertNull(client.shouldInterceptRequest(view, "https://link.test/app.js"));

        ShadowLog.clear();
        client.onReceivedError(view, WebViewClient.ERROR_HOST_LOOKUP, "no host", "https://link.test/");
        client.onReceivedError(view, WebViewClient.ERROR_UNSUPPORTED_SCHEME, "unsupported scheme", "weird://x");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Link");
        // The host lookup error is logged as an error and the unsupported scheme as a warning,
        // both under the tag "Link".
        assertEquals(Log.ERROR, logs.get(0).type);
        assertEquals(Log.WARN, logs.get(1).type);
    }
}
