/*
 * Dagger Factory building a LinkWebviewPresenter: each get() takes PlaidOptions, a
 * LinkWebviewState and a LinkAnalytics from its providers and hands them to
 * LinkWebviewBuilder.Module.provideLinkWebviewPresenter, and a null result throws through
 * Preconditions.checkNotNull. The state type is the one ProvidesLinkWebviewStateFactory builds
 * from a LinkViewModel, which ProvidesLinkViewModelFactory builds from LinkAnalytics.
 */
package com.pelleza.linkwebview;

import com.pelleza.LinkAnalytics;

import com.pelleza.LinkWebviewState;
import com.pelleza.linkbase.models.configuration.PlaidOptions;

import javax.inject.Provider;

public final class ProvidesLinkWebviewPresenterFactory implements dagger.internal.Factory<LinkWebviewPresenter> {
  private final LinkWebviewBuilder.Module module;

  private final Provider<PlaidOptions> optionsProvider;

  private final Provider<LinkWebviewState> linkWebviewStateProvider;

  private final Provider<LinkAnalytics> analyticsProvider;

  public ProvidesLinkWebviewPresenterFactory(LinkWebviewBuilder.Module module,
                           Provider<PlaidOptions> optionsProvider,
                           Provider<LinkWebviewState> linkWebviewStateProvider, Provider<LinkAnalytics> analyticsProvider) {
    this.module = module;
    this.optionsProvider = optionsProvider;
    this.linkWebviewStateProvider = linkWebviewStateProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public final LinkWebviewPresenter get() {
    // The providers are asked in argument order (options, then state, then analytics) on every
    // call, and this factory holds none of the values.
    return provideLinkWebviewPresenter(module, optionsProvider.get(), linkWebviewStateProvider.get(), analyticsProvider.get());
  }

  public static ProvidesLinkWebviewPresenterFactory create(LinkWebviewBuilder.Module module, Provider<PlaidOptions> optionsProvider,
      Provider<LinkWebviewState> linkWebviewStateProvider, Provider<LinkAnalytics> analyticsProvider) {
    return new ProvidesLinkWebviewPresenterFactory(module, optionsProvider, linkWebviewStateProvider, analyticsProvider);
  }

  public static LinkWebviewPresenter provideLinkWebviewPresenter(LinkWebviewBuilder.Module instance, PlaidOptions options,
      LinkWebviewState linkWebviewState, LinkAnalytics analytics) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideLinkWebviewPresenter(options, linkWebviewState, analytics), "Cannot return null from a non-@Nullable @Provides method");
  }
}
