package com.pelleza;

import com.pelleza.link.Plaid;
import com.pelleza.link.internal.root.RootBuilder;
import com.pelleza.linkbase.LinkBaseComponent;
import com.pelleza.linkbase.models.configuration.PlaidOptions;
import com.pelleza.log.LogLevel;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * Retained fragment that builds the Dagger component supplying shared Link dependencies to the
 * activity's ribs.
 */
public final class LinkDependencyFragment extends BaseRibFragment<LinkDependencyFragment, LinkDependencyFragment.LinkDependencyFragmentBuilder> {

  @Override
  protected final LinkDependencyFragmentBuilder createComponent(BaseRibActivity<?, ?> ribActivity) {
    Intrinsics.checkParameterIsNotNull(ribActivity, "ribActivity");
    // Depends on the global Plaid component already being set up before the fragment attaches.
    LinkDependencyFragment.LinkDependencyFragmentBuilder linkDependencyFragmentBuilder = DaggerLinkDependencyFragmentComponent.builder().linkDependencyModule(new LinkDependencyModule(ribActivity)).plaidComponent(Plaid.Companion.getComponent$link_sdk_web_release()).build();
    Intrinsics.checkExpressionValueIsNotNull(linkDependencyFragmentBuilder, "DaggerLinkDependencyFrag\u2026component)\n      .build()");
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
      Intrinsics.checkParameterIsNotNull(ribActivity, "ribActivity");
      this.activity = ribActivity;
    }

    public final EventCallback provideConfigurationProvider(ConfigurationStore configurationManager) {
      Intrinsics.checkParameterIsNotNull(configurationManager, "configurationManager");
      return configurationManager;
    }

    public final LinkDataStore provideLinkDataSource(LinkConfigRepository linkDataProvider) {
      Intrinsics.checkParameterIsNotNull(linkDataProvider, "linkDataProvider");
      return linkDataProvider;
    }

    public final ConfigurationProvider provideConfigurationSource(ConfigurationStore configurationManager) {
      Intrinsics.checkParameterIsNotNull(configurationManager, "configurationManager");
      return configurationManager;
    }

    public final ExperimentSource provideFeatureProvider(LinkConfigRepository linkDataProvider) {
      Intrinsics.checkParameterIsNotNull(linkDataProvider, "linkDataProvider");
      return linkDataProvider;
    }

    public final AccessTokenSource provideEventSource(LinkConfigRepository linkDataProvider) {
      Intrinsics.checkParameterIsNotNull(linkDataProvider, "linkDataProvider");
      return linkDataProvider;
    }

    public final LinkConfigRepository provideLinkDataProvider(LinkApi linkClientApi, BaseRibActivity<?, ?> context) {
      Intrinsics.checkParameterIsNotNull(linkClientApi, "linkClientApi");
      Intrinsics.checkParameterIsNotNull(context, "context");
      return new LinkConfigRepository(linkClientApi, context);
    }

    public final ConfigurationStore provideConfigurationManager() {
      return new ConfigurationStore();
    }

    public final FeatureStoreAdapter provideFeatureStoreAdapter(FeatureStore featureStore, ExperimentSource featureProvider) {
      Intrinsics.checkParameterIsNotNull(featureStore, "featureStore");
      Intrinsics.checkParameterIsNotNull(featureProvider, "featureProvider");
      return new FeatureStoreAdapter(featureProvider, featureStore);
    }

    /**
     * The context is accepted but not used; each call returns a new DefaultFeatureStore.
     */
    public final FeatureStore provideFeatureStore(BaseRibActivity<?, ?> context) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      return new DefaultFeatureStore();
    }

    public final LinkApi provideLinkClientApi(PlaidRetrofit plaidRetrofit, PlaidOptions plaidOptions) {
      Intrinsics.checkParameterIsNotNull(plaidRetrofit, "plaidRetrofit");
      Intrinsics.checkParameterIsNotNull(plaidOptions, "plaidOptions");
      // Same client setup as ChromeCustomTabsManager: the environment's base URL with logging
      // turned off.
      Object api = plaidRetrofit.getRetrofit(LinkApi.environmentUrls.getBaseUrl(plaidOptions.getEnvironment()), new RetrofitConfig(LogLevel.NONE, null, null, null, 14, null)).create(LinkApi.class);
      Intrinsics.checkExpressionValueIsNotNull(api, "plaidRetrofit\n        .g\u2026inkClientApi::class.java)");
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
