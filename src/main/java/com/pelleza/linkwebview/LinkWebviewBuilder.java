/*
 * Assembles one webview rib per call to build: a new LinkWebview and interactor, a component made
 * from this builder's parent component, and a router that holds all three. The Module supplies
 * what the component memoizes: analytics that post to the analytics URL with the parent's access
 * token source, an empty view model, the state that holds it, and the presenter. Everything from
 * outside comes through the one parent component.
 */
package com.pelleza.linkwebview;

import android.view.ViewGroup;

import com.pelleza.AccessTokenSource;
import com.pelleza.AnalyticsApi;
import com.pelleza.BaseRibActivity;
import com.pelleza.ConfigurationProvider;
import com.pelleza.FeatureManager;
import com.pelleza.LinkAnalytics;
import com.pelleza.LinkApi;
import com.pelleza.LinkWebviewListener;
import com.pelleza.LinkWebviewState;
import com.pelleza.PlaidRetrofit;
import com.pelleza.PresenterComponent;
import com.pelleza.RetrofitConfig;
import com.pelleza.linkbase.models.configuration.PlaidOptions;
import com.pelleza.log.LogLevel;

import kotlin.jvm.internal.Intrinsics;

/**
 * Builds the webview rib: the Link page, its presenter and the interactor behind them.
 */
public final class LinkWebviewBuilder {
    private final ParentComponent parentComponent;

    /**
     * A null parent fails here at once instead of later inside build.
     */
    public LinkWebviewBuilder(ParentComponent parentComponent) {
        Intrinsics.checkParameterIsNotNull(parentComponent, "parentComponent");
        this.parentComponent = parentComponent;
    }

    public final LinkWebviewRouter build(ViewGroup parentViewGroup) {
        Intrinsics.checkParameterIsNotNull(parentViewGroup, "parentViewGroup");
        LinkWebview view = new LinkWebview(parentViewGroup.getContext());
        LinkWebviewInteractor interactor = new LinkWebviewInteractor();
        // The parent goes in twice: wrapped in the Module for its provider methods, and directly
        // for the values inject and getActivity read.
        Component component = DaggerLinkWebviewBuilder_Component.builder()
                .module(new Module(this.parentComponent))
                .parentComponent(this.parentComponent)
                .build();
        // The presenter is also the finish handler, which stops the page when Link ends.
        component.getFinishHandler().attach(view, interactor);
        // By now the view already has its client and the interactor as listener, since attach ran
        // on the memoized presenter before the router is made.
        return new LinkWebviewRouter(component, interactor, view);
    }

    /**
     * What the rib takes from the activity's component.
     */
    public interface ParentComponent {
        BaseRibActivity<?, ?> activity();

        ConfigurationProvider configurationProvider();

        FeatureManager featureManager();

        /**
         * provideAnalytics hands this to LinkAnalytics for the analytics calls.
         */
        AccessTokenSource accessTokenSource();

        PlaidOptions plaidOptions();

        PlaidRetrofit plaidRetrofit();

        LinkWebviewListener linkWebviewListener();
    }

    public static final class Module {
        private final ParentComponent parentComponent;

        public Module(ParentComponent parentComponent) {
            this.parentComponent = parentComponent;
        }

        /**
         * Analytics go to the analytics API with the access token of the link config.
         */
        public final LinkAnalytics provideAnalytics() {
            // Logging is set to NONE for these calls; the component's memoizing provider makes
            // this run once per component.
            AnalyticsApi analyticsApi = this.parentComponent.plaidRetrofit().getRetrofit(LinkApi.environmentUrls.getAnalyticsUrl(),
                    new RetrofitConfig(LogLevel.NONE, null, null, null, 14, null)).create(AnalyticsApi.class);
            return new LinkAnalytics(analyticsApi, this.parentComponent.accessTokenSource());
        }

        /**
         * A new page has told nothing of its session yet.
         */
        public final LinkViewModel provideLinkViewModel(LinkAnalytics analytics) {
            return new LinkViewModel(null);
        }

        public final LinkWebviewState provideLinkWebviewState(LinkViewModel initialViewModel) {
            // The state starts from the empty view model; the presenter replaces it once the page
            // reports a session id.
            return new LinkWebviewState(initialViewModel);
        }

        public final LinkWebviewPresenter provideLinkWebviewPresenter(PlaidOptions options, LinkWebviewState linkWebviewState, LinkAnalytics analytics) {
            // The state given here is the same memoized instance getSessionHolder returns, so
            // session ids the presenter records show up there.
            return new LinkWebviewPresenter(options, linkWebviewState);
        }
    }

    public interface Component extends PresenterComponent<LinkWebviewRouter, Component, LinkWebviewInteractor> {
        LinkWebviewState getSessionHolder();

        LinkWebviewPresenter getFinishHandler();

        BaseRibActivity<?, ?> getActivity();
    }
}
