/*
 * Bridges the Link page and the interactor. attach must come first: it stores the view and
 * listener and installs a webview client built around this presenter, which forwards each decoded
 * page action to the listener. loadConfiguration then builds the page URL from the configuration
 * and loads it, and submitSmsCode can later push an SMS code into that page. Events and unknown
 * actions that carry a link session id replace the state's view model, so the state holds the
 * latest id reported.
 */
package com.pelleza.linkwebview;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.pelleza.BaseRibActivity;
import com.pelleza.LinkWebviewState;
import com.pelleza.OAuthStateId;
import com.pelleza.PermissionRationaleListener;
import com.pelleza.link.R;
import com.pelleza.linkbase.BasePlaid;
import com.pelleza.linkbase.models.configuration.LinkConfiguration;
import com.pelleza.linkbase.models.configuration.LinkEvent;
import com.pelleza.linkbase.models.configuration.LinkEventMetadata;
import com.pelleza.linkbase.models.configuration.PlaidEnvironment;
import com.pelleza.linkbase.models.configuration.PlaidOptions;
import com.pelleza.linkbase.models.configuration.PlaidProduct;
import com.pelleza.linkbase.models.connection.LinkCancellation;
import com.pelleza.linkbase.models.connection.LinkConnection;
import com.pelleza.linkbase.models.connection.PlaidError;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows the Link page for a configuration and passes on what the page says, keeping the link
 * session id it reports in the state.
 */
public final class LinkWebviewPresenter implements LinkWebview.ClientListener {
    private final PlaidOptions options;
    private final LinkWebviewState state;
    /**
     * Both stay null until attach; loadConfiguration, submitSmsCode, stopLoading and every
     * callback use them without checks, so calling any of these first throws a
     * NullPointerException.
     */
    private LinkWebview view;
    private Listener listener;

    public LinkWebviewPresenter(PlaidOptions options, LinkWebviewState state) {
        Intrinsics.checkParameterIsNotNull(options, "options");
        Intrinsics.checkParameterIsNotNull(state, "state");
        this.options = options;
        this.state = state;
    }

    /**
     * Hooks the page of the view up to the listener; devices below N get the client for their older
     * WebView callbacks.
     */
    public final void attach(LinkWebview view, Listener listener) {
        this.view = view;
        this.listener = listener;
        // Both clients are given this presenter, whichever one the SDK level picks.
        view.setWebViewClient(Build.VERSION.SDK_INT < Build.VERSION_CODES.N ? new PlaidBelowNClient(this) : new LinkWebviewClient(this));
    }

    /**
     * Loads the Link page for the configuration, under the host's public key and the intent's OAuth
     * state id.
     */
    public final void loadConfiguration(LinkConfiguration configuration, OAuthStateId oauthStateId) {
        Intrinsics.checkParameterIsNotNull(configuration, "configuration");
        Intrinsics.checkParameterIsNotNull(oauthStateId, "oauthStateId");
        // The configuration's environment wins over the options' one; e.g. none in the
        // configuration and SANDBOX in the options gives env=sandbox.
        PlaidEnvironment environment = configuration.getEnvironment() != null ? configuration.getEnvironment() : this.options.getEnvironment();
        // key and env are always appended; every parameter after them goes through appendIfPresent
        // and is left out when null.
        Uri.Builder url = Uri.parse(LinkWebviewClient.getLinkUrl()).buildUpon()
                .appendQueryParameter("key", BasePlaid.getPlaidMetadata().getPublicKey())
                .appendQueryParameter("env", environment.name().toLowerCase(Locale.ROOT));
        appendIfPresent(url, "client_name", configuration.getClientName());
        appendIfPresent(url, "language", configuration.getLanguage());
        // Codes are joined with commas, e.g. US and CA give country_codes=US,CA; an empty list
        // still sends country_codes with an empty value.
        if (configuration.getCountryCodes() != null) {
            appendIfPresent(url, "country_codes", TextUtils.join(",", configuration.getCountryCodes()));
        }
        if (configuration.getProducts() != null) {
            // Products go by their lower-cased enum names, e.g. AUTH and TRANSACTIONS give
            // product=auth,transactions.
            List<String> products = new ArrayList<>();
            for (PlaidProduct product : configuration.getProducts()) {
                products.add(product.name().toLowerCase(Locale.ROOT));
            }
            appendIfPresent(url, "product", TextUtils.join(",", products));
        }
        appendIfPresent(url, "link_customization_name", configuration.getLinkCustomizationName());
        appendIfPresent(url, "oauth_nonce", configuration.getOauthNonce());
        appendIfPresent(url, "oauth_state_id", oauthStateId.getValue());
        appendIfPresent(url, "payment_token", configuration.getPaymentToken());
        appendIfPresent(url, "token", configuration.getPublicToken());
        appendIfPresent(url, "user_email_address", configuration.getUserEmailAddress());
        appendIfPresent(url, "user_legal_name", configuration.getUserLegalName());
        appendIfPresent(url, "user_phone_number", configuration.getUserPhoneNumber());
        appendIfPresent(url, "webhook", configuration.getWebhook());
        // Extra params come last and are appended as given: a key already set above is added a
        // second time, not replaced, and entries with a null value are skipped.
        if (configuration.getExtraParams() != null) {
            for (Map.Entry<String, String> entry : configuration.getExtraParams().entrySet()) {
                appendIfPresent(url, entry.getKey(), entry.getValue());
            }
        }
        this.view.loadUrl(url.build().toString());
        // The listener hears of the open only after the load has started, followed by the SMS
        // setup.
        this.listener.onLinkOpened();
        // The permission results are listened to before the permissions are asked for.
        this.listener.listenForSmsCode();
        this.listener.checkSmsPermissions();
    }

    /**
     * Only null is skipped; an empty string is still sent as key= with no value.
     */
    private static void appendIfPresent(Uri.Builder url, String key, String value) {
        if (value != null) {
            url.appendQueryParameter(key, value);
        }
    }

    /**
     * Puts a code read from an SMS into the page.
     */
    public final void submitSmsCode(String code) {
        Intrinsics.checkParameterIsNotNull(code, "code");
        // JSONObject.quote wraps the code in double quotes and escapes it, so the page gets one
        // string literal: 123456 becomes window.onSmsCode("123456").
        this.view.evaluateJavascript("window.onSmsCode(" + JSONObject.quote(code) + ")", null);
    }

    /**
     * The finish handler: stops the page, so nothing more arrives once Link has its result.
     */
    public final void stopLoading() {
        this.view.stopLoading();
    }

    /**
     * The connection, cancellation, error and open-URL callbacks pass straight through; only
     * events and unknown actions touch the state.
     */
    @Override
    public final void onOpenUrl(String url) {
        this.listener.onOpenUrl(url);
    }

    @Override
    public final void onLinkConnected(LinkConnection linkConnection) {
        this.listener.onLinkConnected(linkConnection);
    }

    @Override
    public final void onLinkCancelled(LinkCancellation linkCancellation) {
        this.listener.onLinkCancelled(linkCancellation);
    }

    @Override
    public final void onLinkError(PlaidError plaidError) {
        this.listener.onLinkError(plaidError);
    }

    @Override
    public final void onLinkEvent(LinkEvent linkEvent) {
        // The session is stored before the listener runs, so the listener already finds the new id
        // in the state.
        keepSession(linkEvent.getMetadata());
        this.listener.onLinkEvent(linkEvent);
    }

    @Override
    public final void onUnknownAction(String action, LinkEventMetadata linkEventMetadata) {
        keepSession(linkEventMetadata);
        this.listener.onUnknownAction(action, linkEventMetadata);
    }

    private void keepSession(LinkEventMetadata metadata) {
        // Metadata with no session id leaves the earlier view model in place, so a later event
        // without an id does not erase a known one.
        if (metadata.getLinkSessionId() != null) {
            this.state.setViewModel(new LinkViewModel(metadata.getLinkSessionId()));
        }
    }

    /**
     * What the interactor does for the page.
     */
    public interface Listener extends LinkWebview.ClientListener {
        /**
         * The interactor given to attach implements these; loadConfiguration calls them in the
         * order onLinkOpened, listenForSmsCode, checkSmsPermissions.
         */
        void onLinkOpened();

        void listenForSmsCode();

        void checkSmsPermissions();
    }

    /**
     * Shows why the SMS permissions are wanted; retry asks for them again.
     */
    public static final class PermissionRequest implements PermissionRationaleListener {
        private final BaseRibActivity<?, ?> activity;
        private final Callback callback;

        public PermissionRequest(BaseRibActivity<?, ?> activity, Callback callback) {
            Intrinsics.checkParameterIsNotNull(activity, "activity");
            Intrinsics.checkParameterIsNotNull(callback, "callback");
            this.activity = activity;
            this.callback = callback;
        }

        @Override
        public final void onRationaleRequired(List<String> permissions) {
            // Each call shows a new dialog with the fixed rationale text, not the permission
            // names; there is no negative button, but the dialog stays cancelable, so back or an
            // outside tap closes it without a retry.
            new AlertDialog.Builder(this.activity)
                    .setMessage(R.string.sms_permission_rationale)
                    .setPositiveButton(R.string.retry, (dialog, which) -> this.callback.onRetry())
                    .show();
        }

        public interface Callback {
            void onRetry();
        }
    }
}
