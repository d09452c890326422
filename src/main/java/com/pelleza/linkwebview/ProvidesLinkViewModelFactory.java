/*
 * Dagger Factory producing a LinkViewModel: each get() takes a LinkAnalytics from its provider and
 * passes it to LinkWebviewBuilder.Module.provideLinkViewModel, and a null result throws through
 * Preconditions.checkNotNull.
 */
package com.pelleza.linkwebview;

import com.pelleza.LinkAnalytics;

import javax.inject.Provider;

public final class ProvidesLinkViewModelFactory implements dagger.internal.Factory<LinkViewModel> {
  private final LinkWebviewBuilder.Module module;

  private final Provider<LinkAnalytics> analyticsProvider;

  public ProvidesLinkViewModelFactory(LinkWebviewBuilder.Module module, Provider<LinkAnalytics> analyticsProvider) {
    this.module = module;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public final LinkViewModel get() {
    // The analytics provider is asked at each get(), not at construction.
    return provideLinkViewModel(module, analyticsProvider.get());
  }

  public static ProvidesLinkViewModelFactory create(LinkWebviewBuilder.Module module, Provider<LinkAnalytics> analyticsProvider) {
    return new ProvidesLinkViewModelFactory(module, analyticsProvider);
  }

  public static LinkViewModel provideLinkViewModel(LinkWebviewBuilder.Module instance, LinkAnalytics analytics) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideLinkViewModel(analytics), "Cannot return null from a non-@Nullable @Provides method");
  }
}
