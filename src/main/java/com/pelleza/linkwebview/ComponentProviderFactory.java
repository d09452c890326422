/*
 * Dagger Factory for LinkAnalytics: each get() asks LinkWebviewBuilder.Module.provideAnalytics for
 * an instance, and this class keeps no cache of it. A null from the module makes
 * Preconditions.checkNotNull throw with the non-@Nullable message.
 */
package com.pelleza.linkwebview;

import com.pelleza.LinkAnalytics;

public final class ComponentProviderFactory implements dagger.internal.Factory<LinkAnalytics> {
  private final LinkWebviewBuilder.Module module;

  public ComponentProviderFactory(LinkWebviewBuilder.Module module) {
    this.module = module;
  }

  @Override
  public final LinkAnalytics get() {
    return provideAnalytics(module);
  }

  public static LinkAnalytics provideAnalytics(LinkWebviewBuilder.Module instance) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideAnalytics(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ComponentProviderFactory create(LinkWebviewBuilder.Module module) {
    return new ComponentProviderFactory(module);
  }
}
