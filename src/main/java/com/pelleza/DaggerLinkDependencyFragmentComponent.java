/*
 * Dagger component that builds Link's per-activity dependencies from a LinkDependencyModule and
 * the app-wide LinkDependencyProvider. The store, repository and feature manager are wrapped in
 * DoubleCheck, so each is made on first use and then shared by every method that needs it. The
 * other accessors call the module again on each request. The feature manager reads the repository
 * provider, so asking for features also creates the repository. Instances come only from Builder,
 * which needs both inputs.
 */
package com.pelleza;

import com.pelleza.linkbase.models.configuration.PlaidOptions;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The activity's component: one ConfigurationStore, one LinkConfigRepository and one FeatureManager
 * per activity, over the app-wide component that Plaid holds.
 */
public final class DaggerLinkDependencyFragmentComponent extends LinkDependencyFragment.LinkDependencyFragmentBuilder {
  private final LinkDependencyFragment.LinkDependencyModule linkDependencyModule;

  private final LinkDependencyFragment.LinkDependencyProvider plaidComponent;

  /**
   * Created lazily and cached, so configurationProvider and eventCallback wrap the same store.
   */
  private Provider<ConfigurationStore> provideConfigurationStoreProvider;

  private Provider<LinkConfigRepository> provideLinkConfigRepositoryProvider;

  private Provider<FeatureManager> featureManagerProvider;

  private DaggerLinkDependencyFragmentComponent(LinkDependencyFragment.LinkDependencyModule module,
      LinkDependencyFragment.LinkDependencyProvider plaidComponent) {
    this.linkDependencyModule = module;
    this.plaidComponent = plaidComponent;
    this.provideConfigurationStoreProvider = DoubleCheck.provider(module::provideConfigurationStore);
    // The LinkApi is built inside this lambda, so it is made only once, together with the
    // repository, from the app-wide Retrofit and options.
    this.provideLinkConfigRepositoryProvider = DoubleCheck.provider(() -> module.provideLinkConfigRepository(
        module.provideLinkApi(plaidComponent.getPlaidRetrofit(), plaidComponent.getPlaidOptions()), module.getActivity()));
    // Reads the repository through its provider, so the experiment source sees the same repository
    // as linkDataStore and accessTokenSource.
    this.featureManagerProvider = DoubleCheck.provider(() -> new FeatureManager(module.provideFeatureStoreAdapter(
        module.provideFeatureStore(module.getActivity()), module.provideExperimentSource(provideLinkConfigRepositoryProvider.get()))));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public BaseRibActivity<?, ?> activity() {
    return linkDependencyModule.getActivity();
  }

  @Override
  public ConfigurationProvider configurationProvider() {
    // The module is called on every request; only the store passed to it is cached.
    return linkDependencyModule.provideConfigurationProvider(provideConfigurationStoreProvider.get());
  }

  @Override
  public EventCallback eventCallback() {
    return linkDependencyModule.provideEventCallback(provideConfigurationStoreProvider.get());
  }

  @Override
  public LinkDataStore linkDataStore() {
    return linkDependencyModule.provideLinkDataStore(provideLinkConfigRepositoryProvider.get());
  }

  @Override
  public AccessTokenSource accessTokenSource() {
    return linkDependencyModule.provideAccessTokenSource(provideLinkConfigRepositoryProvider.get());
  }

  @Override
  public FeatureManager featureManager() {
    return featureManagerProvider.get();
  }

  @Override
  public PlaidOptions plaidOptions() {
    // A null from the app-wide component fails here with a NullPointerException instead of
    // reaching callers.
    return Preconditions.checkNotNull(plaidComponent.getPlaidOptions(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PlaidRetrofit plaidRetrofit() {
    return Preconditions.checkNotNull(plaidComponent.getPlaidRetrofit(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * The activity hosting Link listens to its webview.
   */
  @Override
  public LinkWebviewListener linkWebviewListener() {
    // The cast throws ClassCastException if the activity does not implement LinkWebviewListener.
    return (LinkWebviewListener) linkDependencyModule.getActivity();
  }

  public static final class Builder {
    private LinkDependencyFragment.LinkDependencyModule linkDependencyModule;

    private LinkDependencyFragment.LinkDependencyProvider plaidComponent;

    private Builder() {
    }

    public Builder linkDependencyModule(LinkDependencyFragment.LinkDependencyModule linkDependencyModule) {
      // A null argument is rejected at once rather than at build time.
      this.linkDependencyModule = Preconditions.checkNotNull(linkDependencyModule);
      return this;
    }

    public Builder plaidComponent(LinkDependencyFragment.LinkDependencyProvider plaidComponent) {
      this.plaidComponent = Preconditions.checkNotNull(plaidComponent);
      return this;
    }

    /**
     * Both setters must have been called first; if either was skipped, checkBuilderRequirement
     * throws IllegalStateException.
     */
    public LinkDependencyFragment.LinkDependencyFragmentBuilder build() {
      Preconditions.checkBuilderRequirement(linkDependencyModule, LinkDependencyFragment.LinkDependencyModule.class);
      Preconditions.checkBuilderRequirement(plaidComponent, LinkDependencyFragment.LinkDependencyProvider.class);
      return new DaggerLinkDependencyFragmentComponent(linkDependencyModule, plaidComponent);
    }
  }
}
