package com.pelleza.linkwebview;

import com.pelleza.LinkAnalytics;

import com.pelleza.LinkWebviewState;

import javax.inject.Provider;

/**
 * Each call asks the view model provider anew, so the state is built from whatever that provider
 * yields at that moment.
 */
public final class ProvidesLinkWebviewStateFactory implements dagger.internal.Factory<LinkWebviewState> {
  private final LinkWebviewBuilder.Module component;

  private final Provider<LinkViewModel> valueProvider;

  public ProvidesLinkWebviewStateFactory(LinkWebviewBuilder.Module component, Provider<LinkViewModel> valueProvider) {
    this.component = component;
    this.valueProvider = valueProvider;
  }

  @Override
  public final LinkWebviewState get() {
    return provideLinkWebviewState(component, valueProvider.get());
  }

  public static ProvidesLinkWebviewStateFactory create(LinkWebviewBuilder.Module component, Provider<LinkViewModel> valueProvider) {
    return new ProvidesLinkWebviewStateFactory(component, valueProvider);
  }

  /**
   * A null state from the module is rejected by the check call with the given message.
   */
  public static LinkWebviewState provideLinkWebviewState(LinkWebviewBuilder.Module instance, LinkViewModel initialViewModel) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideLinkWebviewState(initialViewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
