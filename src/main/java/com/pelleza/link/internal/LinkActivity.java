/*
 * The activity builds its rib from a LinkDependencyFragment, whose component RootBuilder turns
 * into the webview router that is the root. onCreate passes the intent's LinkConfiguration to the
 * event callback and fetches the link config off the main thread. It then attaches the rib,
 * registers for connectivity broadcasts and checks for a redirect error, which it checks again on
 * every new intent. Both error paths finish through router, which only createRibView sets.
 */
package com.pelleza.link.internal;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.ViewGroup;

import com.pelleza.BaseRibActivity;
import com.pelleza.LinkClientGetRequest;
import com.pelleza.LinkConfigResult;
import com.pelleza.LinkDependencyFragment;
import com.pelleza.LinkError;
import com.pelleza.LinkWebviewListener;
import com.pelleza.PlaidLogger;
import com.pelleza.link.networking.NetworkLostReceiver;
import com.pelleza.link.internal.root.RootBuilder;
import com.pelleza.linkbase.BasePlaid;
import com.pelleza.linkbase.models.configuration.LinkConfiguration;
import com.pelleza.linkbase.models.connection.PlaidError;
import com.pelleza.linkwebview.LinkWebviewRouter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs Link: the host starts it with a LinkConfiguration under BasePlaid.LINK_CONFIGURATION and
 * gets the result under BasePlaid.LINK_RESULT.
 */
public final class LinkActivity extends BaseRibActivity<LinkDependencyFragment, LinkWebviewRouter> implements LinkWebviewListener {
    /**
     * One receiver per activity: registering it in onCreate and unregistering it in onDestroy must
     * stay paired, since unregistering a receiver that was never registered throws
     * IllegalArgumentException.
     */
    private final NetworkLostReceiver networkLostReceiver = new NetworkLostReceiver();
    private LinkWebviewRouter router;

    @Override
    protected LinkDependencyFragment createRib() {
        return new LinkDependencyFragment();
    }

    @Override
    protected LinkWebviewRouter createRibView(ViewGroup viewGroup) {
        this.router = new RootBuilder(getRib().getComponent()).build(viewGroup);
        return this.router;
    }

    @Override
    protected String getRibTag() {
        return "link_dependencies";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The rib's component is built when its fragment attaches.
        getSupportFragmentManager().executePendingTransactions();
        LinkDependencyFragment.LinkDependencyFragmentBuilder component = getRib().getComponent();
        // A missing extra reads as null, so the callback is told only of a configuration the host
        // actually passed.
        LinkConfiguration configuration = getIntent().getParcelableExtra(BasePlaid.LINK_CONFIGURATION);
        if (configuration != null) {
            component.eventCallback().onEvent(configuration);
        }
        // A failed fetch is a value too; the repository keeps only a successful config, and Link
        // ends with the error.
        component.linkDataStore().fetchLinkConfig(new LinkClientGetRequest(BasePlaid.getPlaidMetadata().getPublicKey()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::endOnConfigError, PlaidLogger.Companion::logError);
        attachRib();
        // While Link runs, losing the network for long ends it (NetworkLostWorker comes back here).
        registerReceiver(this.networkLostReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // endOnRedirectError calls router, so createRibView must have run by this point.
        endOnRedirectError(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        endOnRedirectError(intent);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(this.networkLostReceiver);
        super.onDestroy();
    }

    private void endOnConfigError(LinkConfigResult result) {
        // Only a result carrying a LinkError ends Link; for a result whose error is null, nothing
        // happens here.
        LinkError error = result.getError();
        if (error != null) {
            this.router.finishWithError(new PlaidError(error.getErrorType(), error.getErrorCode(), error.getErrorMessage(), error.getDisplayMessage()));
        }
    }

    private void endOnRedirectError(Intent intent) {
        // The flag defaults to false, so intents without it do nothing; when it is set, a missing
        // exception extra reaches finishWithException as null.
        if (intent.getBooleanExtra(BasePlaid.LINK_REDIRECT_ERROR, false)) {
            this.router.finishWithException((Throwable) intent.getSerializableExtra(BasePlaid.LINK_REDIRECT_ERROR_EXCEPTION));
        }
    }

    @Override
    public void onConfigurationLoaded() {
        // Both listener callbacks only log at info level.
        PlaidLogger.Companion.logMessage("Link configuration loaded");
    }

    @Override
    public void onExit() {
        PlaidLogger.Companion.logMessage("Link exited");
    }
}
