/*
 * Sets up the api with one config item and, if asked, a 400 answer for the config, then points
 * link.page.url at the api's link path. It then sets up the SDK and starts LinkActivity with a
 * sample configuration in the intent. The main looper is idled until the web view has loaded a
 * URL, and in the refused case until the activity is finishing. In the normal case the connected
 * redirect is then handed to the web view client, and the result code and result extra are
 * printed.
 */
package com.pelleza.link;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.pelleza.LinkConfigItem;
import com.pelleza.link.internal.LinkActivity;
import com.pelleza.linkbase.BasePlaid;
import com.pelleza.linkbase.models.configuration.LinkConfiguration;
import com.pelleza.linkbase.models.configuration.PlaidOptions;
import com.pelleza.linkbase.models.configuration.PlaidProduct;
import com.pelleza.linkbase.models.internal.PlaidMetadata;
import com.pelleza.linkwebview.LinkWebviewClient;
import com.pelleza.stub.ApiStandIn;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * README's start command (not part of the test suite): a host app starts LinkActivity with a sample
 * configuration against the API stand-in; the page's connected redirect ends it, or with
 * -Dlink.run.refuseConfig=true the stand-in's refusal of the link config does. Prints the URL it
 * loads and the result it returns.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkRun {

    @Test
    public void run() throws Exception {
        ApiStandIn api = new ApiStandIn().pointSettingsHere();
        // The item with 0 supplies "sample-token" as the access token.
        api.setConfig(Collections.singletonList(new LinkConfigItem(0, "sample-token")), Collections.emptyMap());
        // Boolean.getBoolean reads the system property and gives false when it is absent.
        boolean refused = Boolean.getBoolean("link.run.refuseConfig");
        if (refused) {
            api.answerConfig(400, Collections.singletonMap("error_code", "INVALID_PUBLIC_KEY"));
        }
        // The property is set before setup and before the activity is built.
        System.setProperty("link.page.url", api.url() + "link");
        Application app = RuntimeEnvironment.getApplication();
        Plaid.Companion.setup(app, new PlaidMetadata("sample-public-key"), new PlaidOptions.Builder().build());
        LinkConfiguration configuration = new LinkConfiguration.Builder("Sample app", Arrays.asList(PlaidProduct.AUTH, PlaidProduct.TRANSACTIONS)).build();
        LinkActivity activity = Robolectric.buildActivity(LinkActivity.class,
                new Intent(app, LinkActivity.class).putExtra(BasePlaid.LINK_CONFIGURATION, configuration)).setup().get();
        // The web view is the first child of the content view.
        WebView webView = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // The loop runs at most 500 rounds of 20 ms, about 10 seconds. It stops once a URL has
        // loaded, but in the refused case it also waits until the activity is finishing.
        for (int i = 0; i < 500 && (shadowOf(webView).getLastLoadedUrl() == null || refused && !activity.isFinishing()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        System.out.println("Link page: " + shadowOf(webView).getLastLoadedUrl());
        if (!refused) {
            ((LinkWebviewClient) shadowOf(webView).getWebViewClient()).handleUrl(webView,
                    "linkwebview://connected?public_token=public-sample-token&link_session_id=sample-session");
        }
        System.out.println("Result " + shadowOf(activity).getResultCode() + ": "
                + shadowOf(activity).getResultIntent().getParcelableExtra(BasePlaid.LINK_RESULT));
        api.stop();
    }
}
