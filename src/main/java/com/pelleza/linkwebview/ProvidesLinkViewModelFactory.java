package com.pelleza.linkwebview;

import com.pelleza.LinkAnalytics;

import javax.inject.Provider;

/**
 * Supplies the view model built from the module and the current analytics value.
 */
public final class ProvidesLinkViewModelFactory implements dagger.internal.Factory<LinkViewModel> {
  private final LinkWebviewBuilder.Module component;

  private final Provider<LinkAnalytics> valueProvider;

  public ProvidesLinkViewModelFactory(LinkWebviewBuilder.Module component, Provider<LinkAnalytics> valueProvider) {
    this.component = component;
    this.valueProvider = valueProvider;
  }

  @Override
  public final LinkViewModel get() {
    return provideLinkViewModel(component, valueProvider.get());
  }

  public static ProvidesLinkViewModelFactory create(LinkWebviewBuilder.Module component, Provider<LinkAnalytics> valueProvider) {
    return new ProvidesLinkViewModelFactory(component, valueProvider);
  }

  /**
   * A null view model from the module is rejected by the check call with the given message.
   */
  public static LinkViewModel provideLinkViewModel(LinkWebviewBuilder.Module instance, LinkAnalytics analytics) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideLinkViewModel(analytics), "Cannot return null from a non-@Nullable @Provides method");
  }
}
