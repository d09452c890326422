package com.pelleza;

import c.f.b.h;
import com.pelleza.link.Plaid;
import com.pelleza.link.internal.root.RootBuilder;
import com.pelleza.linkbase.LinkBaseComponent;
import com.pelleza.linkbase.models.configuration.PlaidOptions;

import java.util.HashMap;

/**
 * Retained fragment that builds the Dagger component supplying shared Link dependencies to the
 * activity's ribs.
 */
public final class LinkDependencyFragment extends BaseRibFragment<LinkDependencyFragment, LinkDependencyFragment.LinkDependencyFragmentBuilder> {

  @Override
  protected final LinkDependencyFragmentBuilder createComponent(BaseRibActivity<?, ?> ribActivity) {
    h.c(ribActivity, "ribActivity");
    // Depends on the global Plaid component already being set up before the fragment attaches.
    LinkDependencyFragment.LinkDependencyFragmentBuilder linkDependencyFragmentBuilder = DaggerLinkDependencyFragmentComponent.builder().linkDependencyModule(new LinkDependencyModule(ribActivity)).plaidComponent(Plaid.Companion.getComponent$link_sdk_web_release()).build();
    h.a(linkDependencyFragmentBuilder, "DaggerLinkDependencyFrag\u2026component)\n      .build()");
    return linkDependencyFragmentBuilder;
  }

  private HashMap cache;

  public static abstract class LinkDependencyFragmentBuilder implements RibComponent<LinkDependencyFragmentBuilder, LinkDependencyFragment>, RootBuilder.ParentComponent {
  }

  public interface LinkDependencyProvider {
    LinkBaseComponent getLinkBaseComponent();

    CustomTabsHelper getNetworkComponent();

    ChromeCustomTabsManager getChromeCustomTabsManager();

    PlaidOptions getPlaidOptions();

    PlaidRetrofit getPlaidRetrofit();

    EventsTracker getEventsComponent();

    LinkStateProvider getLinkStateComponent();
  }

  /**
   * Dagger module scoped to one activity. Several providers return the same ConfigurationStore or
   * LinkDataSource under different interfaces, so a single instance backs all of them.
   */
  public final class LinkDependencyModule {
    private final BaseRibActivity<?, ?> activity;

    public LinkDependencyModule(BaseRibActivity<?, ?> ribActivity) {
      h.c(ribActivity, "ribActivity");
      this.activity = ribActivity;
    }

    public final EventCallback provideConfigurationProvider(ConfigurationStore configurationManager) {
      h.c(configurationManager, "configurationManager");
      return configurationManager;
    }

    public final LinkDataStore provideLinkDataSource(LinkDataSource linkDataProvider) {
      h.c(linkDataProvider, "linkDataProvider");
      return linkDataProvider;
    }

    public final ConfigurationProvider provideConfigurationSource(ConfigurationStore configurationManager) {
      h.c(configurationManager, "configurationManager");
      return configurationManager;
    }

    public final FeatureProvider provideFeatureProvider(LinkDataSource linkDataProvider) {
      h.c(linkDataProvider, "linkDataProvider");
      return linkDataProvider;
    }

    public final AccessTokenSource provideEventSource(LinkDataSource linkDataProvider) {
      h.c(linkDataProvider, "linkDataProvider");
      return linkDataProvider;
    }

    public final LinkDataSource provideLinkDataProvider(LinkApi linkClientApi, BaseRibActivity<?, ?> context) {
      h.c(linkClientApi, "linkClientApi");
      h.c(context, "context");
      return new LinkDataSource(linkClientApi, context);
    }

    public final ConfigurationStore provideConfigurationManager() {
      return new ConfigurationStore();
    }

    public final FeatureStoreAdapter provideFeatureStoreAdapter(FeatureStore featureStore, FeatureProvider featureProvider) {
      h.c(featureStore, "featureStore");
      h.c(featureProvider, "featureProvider");
      return new FeatureStoreAdapter(featureProvider, featureStore);
    }

    /**
     * The context is accepted but not used; each call returns a new DefaultFeatureStore.
     */
    public final FeatureStore provideFeatureStore(BaseRibActivity<?, ?> context) {
      h.c(context, "context");
      return new DefaultFeatureStore();
    }

    public final LinkApi provideLinkClientApi(PlaidRetrofit plaidRetrofit, PlaidOptions plaidOptions) {
      h.c(plaidRetrofit, "plaidRetrofit");
      h.c(plaidOptions, "plaidOptions");
      // Same client setup as ChromeCustomTabsManager: the environment's base URL with logging
      // turned off.
      Object api = plaidRetrofit.getRetrofit(LinkApi.environmentUrls.getBaseUrl(plaidOptions.getEnvironment()), new RetrofitConfig(LogLevel.NONE, null, null, null, 14, null)).a(LinkApi.class);
      h.a(api, "plaidRetrofit\n        .g\u2026inkClientApi::class.java)");
      return (LinkApi) api;
    }

    public final BaseRibActivity<?, ?> getActivity() {
      return this.activity;
    }
  }

  public final void clearCache() {
    HashMap cache = this.cache;
    if (cache != null) {
      cache.clear();
    }
  }

  /**
   * The cache is cleared with the view, so it never outlives it.
   */
  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    clearCache();
  }
}
