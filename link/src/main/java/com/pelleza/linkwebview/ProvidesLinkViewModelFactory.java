package com.pelleza.linkwebview;

import javax.inject.Provider;

/**
 * Supplies the view model built from the module and the current analytics value.
 */
public final class ProvidesLinkViewModelFactory implements b.a.b_2<LinkViewModel> {
  private final LinkWebviewBuilder.Module component;

  private final Provider<Analytics> valueProvider;

  public ProvidesLinkViewModelFactory(LinkWebviewBuilder.Module component, Provider<Analytics> valueProvider) {
    this.component = component;
    this.valueProvider = valueProvider;
  }

  @Override
  public final LinkViewModel get() {
    return provideLinkViewModel(component, valueProvider.get());
  }

  public static ProvidesLinkViewModelFactory create(LinkWebviewBuilder.Module component, Provider<Analytics> valueProvider) {
    return new ProvidesLinkViewModelFactory(component, valueProvider);
  }

  /**
   * A null view model from the module is rejected by the check call with the given message.
   */
  public static LinkViewModel provideLinkViewModel(LinkWebviewBuilder.Module instance, Analytics analytics) {
    return b.a.e_2.a(instance.provideLinkViewModel(analytics), "Cannot return null from a non-@Nullable @Provides method");
  }
}
