package com.pelleza.linkwebview;

public final class ComponentProviderFactory implements b.a.b_2<Analytics> {
  private final LinkWebviewBuilder.Module component;

  public ComponentProviderFactory(LinkWebviewBuilder.Module component) {
    this.component = component;
  }

  @Override
  public final Analytics get() {
    return provideValue(component);
  }

  /**
   * Builds the analytics value from the module and rejects a null result with the given message
   * instead of handing null on.
   */
  public static Analytics provideValue(LinkWebviewBuilder.Module instance) {
    return b.a.e_2.a(instance.provideAnalytics(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ComponentProviderFactory create(LinkWebviewBuilder.Module component) {
    return new ComponentProviderFactory(component);
  }
}
