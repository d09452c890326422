/*
 * setup stores the metadata and environment in BasePlaid's static state and then builds an
 * AppComponent, which owns the app-wide objects Link uses. getComponent hands that component out
 * as a LinkDependencyFragment.LinkDependencyProvider. Until setup runs, component is null, and
 * each later setup call replaces it with a new component holding new objects.
 */
package com.pelleza.link;

import android.app.Application;

import com.pelleza.ChromeCustomTabsManager;
import com.pelleza.CustomTabsHelper;
import com.pelleza.EventsTracker;
import com.pelleza.LinkDependencyFragment;
import com.pelleza.LinkEventCache;
import com.pelleza.LinkStateProvider;
import com.pelleza.PlaidRetrofit;
import com.pelleza.linkbase.BasePlaid;
import com.pelleza.linkbase.LinkBaseComponent;
import com.pelleza.linkbase.models.configuration.PlaidOptions;
import com.pelleza.linkbase.models.internal.PlaidMetadata;

import kotlin.jvm.internal.Intrinsics;

/**
 * Entry point for the host app, which sets Link up once with its Application before starting
 * LinkActivity.
 */
public final class Plaid {
    public static final Companion Companion = new Companion();

    /**
     * Static and unset until setup, so getComponent returns null before then; no synchronization
     * guards writes or reads.
     */
    private static LinkDependencyFragment.LinkDependencyProvider component;

    private Plaid() {
    }

    public static final class Companion {
        private Companion() {
        }

        public final void setup(Application application, PlaidMetadata plaidMetadata, PlaidOptions plaidOptions) {
            Intrinsics.checkParameterIsNotNull(application, "application");
            Intrinsics.checkParameterIsNotNull(plaidMetadata, "plaidMetadata");
            Intrinsics.checkParameterIsNotNull(plaidOptions, "plaidOptions");
            // BasePlaid is filled in before the component is built; LinkActivity later reads the
            // metadata back from BasePlaid to build its config request.
            BasePlaid.Companion.setPlaidMetadata(plaidMetadata);
            BasePlaid.Companion.setEnvironment(plaidOptions.getEnvironment());
            component = new AppComponent(application, plaidMetadata, plaidOptions);
        }

        public final LinkDependencyFragment.LinkDependencyProvider getComponent$link_sdk_web_release() {
            return component;
        }
    }

    /**
     * The app-wide dependencies, made once at setup.
     */
    private static final class AppComponent implements LinkDependencyFragment.LinkDependencyProvider {
        /**
         * Each object is made once per AppComponent, so every getter below returns the same
         * instance on every call.
         */
        private final LinkBaseComponent linkBaseComponent;
        private final CustomTabsHelper customTabsHelper = new CustomTabsHelper();
        private final ChromeCustomTabsManager chromeCustomTabsManager;
        private final PlaidOptions plaidOptions;
        private final PlaidRetrofit plaidRetrofit = new PlaidRetrofit();
        private final EventsTracker eventsTracker;
        private final LinkStateProvider linkStateProvider;

        /**
         * The event cache is made first because the custom tabs manager and the events tracker
         * both take this one instance, so they share a single LinkEventCache.
         */
        AppComponent(Application application, PlaidMetadata plaidMetadata, PlaidOptions plaidOptions) {
            LinkEventCache linkEventCache = new LinkEventCache(application);
            this.linkBaseComponent = new LinkBaseComponent(application);
            this.plaidOptions = plaidOptions;
            // The manager gets the same PlaidRetrofit instance that getPlaidRetrofit returns, and
            // the public key is read from the metadata once, here.
            this.chromeCustomTabsManager = new ChromeCustomTabsManager(application.getResources(), this.plaidRetrofit, plaidOptions,
                    linkEventCache, plaidMetadata.getPublicKey());
            this.eventsTracker = new EventsTracker(linkEventCache);
            this.linkStateProvider = new LinkStateProvider(plaidMetadata);
        }

        @Override
        public LinkBaseComponent getLinkBaseComponent() {
            return this.linkBaseComponent;
        }

        /**
         * Despite its name, this getter returns the CustomTabsHelper made with this component.
         */
        @Override
        public CustomTabsHelper getNetworkComponent() {
            return this.customTabsHelper;
        }

        @Override
        public ChromeCustomTabsManager getChromeCustomTabsManager() {
            return this.chromeCustomTabsManager;
        }

        @Override
        public PlaidOptions getPlaidOptions() {
            return this.plaidOptions;
        }

        @Override
        public PlaidRetrofit getPlaidRetrofit() {
            return this.plaidRetrofit;
        }

        /**
         * Returns the EventsTracker built on the shared event cache.
         */
        @Override
        public EventsTracker getEventsComponent() {
            return this.eventsTracker;
        }

        @Override
        public LinkStateProvider getLinkStateComponent() {
            return this.linkStateProvider;
        }
    }
}
