package com.pelleza.link.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.pelleza.LinkConfigItem;
import com.pelleza.link.Plaid;
import com.pelleza.linkbase.BasePlaid;
import com.pelleza.linkbase.models.configuration.LinkConfiguration;
import com.pelleza.linkbase.models.configuration.PlaidOptions;
import com.pelleza.linkbase.models.configuration.PlaidProduct;
import com.pelleza.linkbase.models.internal.PlaidMetadata;
import com.pelleza.linkwebview.LinkWebviewClient;
import com.pelleza.stub.ApiStandIn;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * A host app of the tests: sets Link up against the API stand-in (access token "token-1", the given
 * flags), starts LinkActivity and plays the Link page.
 */
final class LinkHost {
    final Application app = RuntimeEnvironment.getApplication();
    final ApiStandIn api;

    LinkHost(Map<String, String> flags) throws IOException {
        // Trampoline runs computation-scheduler work on the thread that schedules it, in order.
        // The hook is global until stop() resets it.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> Schedulers.trampoline());
        api = new ApiStandIn().pointSettingsHere();
        api.setConfig(Collections.singletonList(new LinkConfigItem(0, "token-1")), flags);
        System.setProperty("link.page.url", api.url() + "link");
        Plaid.Companion.setup(app, new PlaidMetadata("public-key"), new PlaidOptions.Builder().build());
    }

    void stop() {
        RxJavaPlugins.reset();
        BasePlaid.setLinkEventListener(null);
        api.stop();
    }

    ActivityController<LinkActivity> start() {
        LinkConfiguration configuration = new LinkConfiguration.Builder("Shop", Collections.singletonList(PlaidProduct.AUTH)).build();
        Intent intent = new Intent(app, LinkActivity.class).putExtra(BasePlaid.LINK_CONFIGURATION, configuration)
                .putExtra(BasePlaid.LINK_OAUTH_STATE_ID, "state-1");
        ActivityController<LinkActivity> controller = Robolectric.buildActivity(LinkActivity.class, intent).setup();
        // Returning only after a URL was loaded lets callers drive the page at once.
        waitFor(() -> shadowOf(webView(controller.get())).getLastLoadedUrl() != null);
        return controller;
    }

    static void waitFor(BooleanSupplier condition) {
        // Runs at most 500 rounds of idling the main looper and sleeping 20 ms, roughly ten
        // seconds in all. The final assertTrue fails the test if the condition never held.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    static WebView webView(LinkActivity activity) {
        // Takes the first child of the content frame as the web view; any other layout fails with
        // a ClassCastException.
        return (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Navigates as the Link page would. */
    static void page(LinkActivity activity, String url) {
        ((LinkWebviewClient) shadowOf(webView(activity)).getWebViewClient()).handleUrl(webView(activity), url);
        // Idling runs the main-thread work posted while handling the URL before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T> T result(LinkActivity activity, int resultCode) {
        assertTrue(activity.isFinishing());
        assertEquals(resultCode, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent().getParcelableExtra(BasePlaid.LINK_RESULT);
    }
}
