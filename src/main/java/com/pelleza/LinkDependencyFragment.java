/*
 * Fragment that builds a Dagger dependency graph for its host activity. createComponent combines a
 * LinkDependencyModule bound to that activity with the shared component from a static getter.
 * LinkDependencyProvider lists the objects that graph exposes, and onDestroyView empties the
 * fragment's cache map.
 */
package com.pelleza;

import com.pelleza.link.Plaid;
import com.pelleza.link.internal.root.RootBuilder;
import com.pelleza.linkbase.LinkBaseComponent;
import com.pelleza.linkbase.models.configuration.PlaidOptions;
import com.pelleza.log.LogLevel;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class LinkDependencyFragment extends BaseRibFragment<LinkDependencyFragment, LinkDependencyFragment.LinkDependencyFragmentBuilder> {

  @Override
  protected final LinkDependencyFragmentBuilder createComponent(BaseRibActivity<?, ?> ribActivity) {
    Intrinsics.checkParameterIsNotNull(ribActivity, "ribActivity");
    // The module keeps the activity passed here and exposes it through getActivity.
    LinkDependencyFragment.LinkDependencyFragmentBuilder linkDependencyFragmentBuilder = DaggerLinkDependencyFragmentComponent.builder().linkDependencyModule(new LinkDependencyModule(ribActivity)).plaidComponent(Plaid.Companion.getComponent$link_sdk_web_release()).build();
    Intrinsics.checkExpressionValueIsNotNull(linkDependencyFragmentBuilder, "DaggerLinkDependencyFrag\u2026component)\n      .build()");
    return linkDependencyFragmentBuilder;
  }

  private HashMap cache;

  /**
   * Abstract base for the generated component type, combining the fragment's component role with
   * the parent interface that RootBuilder declares.
   */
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
   * LinkConfigRepository under different interfaces, so a single instance backs all of them.
   */
  public final class LinkDependencyModule {
    private final BaseRibActivity<?, ?> activity;

    public LinkDependencyModule(BaseRibActivity<?, ?> ribActivity) {
      Intrinsics.checkParameterIsNotNull(ribActivity, "ribActivity");
      this.activity = ribActivity;
    }

    /**
     * Returns its argument unchanged, so the ConfigurationStore serves as the EventCallback;
     * provideConfigurationProvider does the same for ConfigurationProvider.
     */
    public final EventCallback provideEventCallback(ConfigurationStore configurationStore) {
      Intrinsics.checkParameterIsNotNull(configurationStore, "configurationStore");
      return configurationStore;
    }

    /**
     * Returns the LinkConfigRepository itself as the LinkDataStore; ExperimentSource and
     * AccessTokenSource are bound to it in the same way.
     */
    public final LinkDataStore provideLinkDataStore(LinkConfigRepository linkConfigRepository) {
      Intrinsics.checkParameterIsNotNull(linkConfigRepository, "linkConfigRepository");
      return linkConfigRepository;
    }

    public final ConfigurationProvider provideConfigurationProvider(ConfigurationStore configurationStore) {
      Intrinsics.checkParameterIsNotNull(configurationStore, "configurationStore");
      return configurationStore;
    }

    public final ExperimentSource provideExperimentSource(LinkConfigRepository linkConfigRepository) {
      Intrinsics.checkParameterIsNotNull(linkConfigRepository, "linkConfigRepository");
      return linkConfigRepository;
    }

    public final AccessTokenSource provideAccessTokenSource(LinkConfigRepository linkConfigRepository) {
      Intrinsics.checkParameterIsNotNull(linkConfigRepository, "linkConfigRepository");
      return linkConfigRepository;
    }

    /**
     * Each call builds a new repository from the API client and the activity.
     */
    public final LinkConfigRepository provideLinkConfigRepository(LinkApi linkApi, BaseRibActivity<?, ?> context) {
      Intrinsics.checkParameterIsNotNull(linkApi, "linkApi");
      Intrinsics.checkParameterIsNotNull(context, "context");
      return new LinkConfigRepository(linkApi, context);
    }

    public final ConfigurationStore provideConfigurationStore() {
      return new ConfigurationStore();
    }

    /**
     * The adapter takes the experiment source first, the reverse of this method's parameter order.
     */
    public final FeatureStoreAdapter provideFeatureStoreAdapter(FeatureStore featureStore, ExperimentSource experimentSource) {
      Intrinsics.checkParameterIsNotNull(featureStore, "featureStore");
      Intrinsics.checkParameterIsNotNull(experimentSource, "experimentSource");
      return new FeatureStoreAdapter(experimentSource, featureStore);
    }

    /**
     * Each call returns a new DefaultFeatureStore.
     */
    public final FeatureStore provideFeatureStore(BaseRibActivity<?, ?> context) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      return new DefaultFeatureStore();
    }

    /**
     * Builds the client for the base URL of the configured environment with LogLevel.NONE, the
     * same setup ChromeCustomTabsManager uses for its worker.
     */
    public final LinkApi provideLinkApi(PlaidRetrofit plaidRetrofit, PlaidOptions plaidOptions) {
      Intrinsics.checkParameterIsNotNull(plaidRetrofit, "plaidRetrofit");
      Intrinsics.checkParameterIsNotNull(plaidOptions, "plaidOptions");
      LinkApi api = plaidRetrofit.getRetrofit(LinkApi.environmentUrls.getBaseUrl(plaidOptions.getEnvironment()), new RetrofitConfig(LogLevel.NONE, null, null, null, 14, null)).create(LinkApi.class);
      Intrinsics.checkExpressionValueIsNotNull(api, "plaidRetrofit\n        .g\u2026inkClientApi::class.java)");
      return api;
    }

    public final BaseRibActivity<?, ?> getActivity() {
      return this.activity;
    }
  }

  /**
   * Does nothing when the map was never created.
   */
  public final void clearCache() {
    HashMap cache = this.cache;
    if (cache != null) {
      cache.clear();
    }
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    // The cache is emptied every time the view is destroyed, after the superclass has run.
    clearCache();
  }
}
