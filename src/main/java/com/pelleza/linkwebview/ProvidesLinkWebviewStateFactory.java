/*
 * Dagger Factory for LinkWebviewState: each get() takes a LinkViewModel from its provider as the
 * initial view model and passes it to LinkWebviewBuilder.Module.provideLinkWebviewState, and a
 * null result throws through Preconditions.checkNotNull.
 */
package com.pelleza.linkwebview;

import com.pelleza.LinkAnalytics;

import com.pelleza.LinkWebviewState;

import javax.inject.Provider;

public final class ProvidesLinkWebviewStateFactory implements dagger.internal.Factory<LinkWebviewState> {
  private final LinkWebviewBuilder.Module module;

  private final Provider<LinkViewModel> linkViewModelProvider;

  public ProvidesLinkWebviewStateFactory(LinkWebviewBuilder.Module module, Provider<LinkViewModel> linkViewModelProvider) {
    this.module = module;
    this.linkViewModelProvider = linkViewModelProvider;
  }

  @Override
  public final LinkWebviewState get() {
    // The view model provider is asked on every get(), so whether the same view model is reused
    // depends on that provider.
    return provideLinkWebviewState(module, linkViewModelProvider.get());
  }

  public static ProvidesLinkWebviewStateFactory create(LinkWebviewBuilder.Module module, Provider<LinkViewModel> linkViewModelProvider) {
    return new ProvidesLinkWebviewStateFactory(module, linkViewModelProvider);
  }

  public static LinkWebviewState provideLinkWebviewState(LinkWebviewBuilder.Module instance, LinkViewModel initialViewModel) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideLinkWebviewState(initialViewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
