/*
 * Wires the webview rib from a module and the parent component. The constructor chains three
 * memoizing providers: the state is built on a view model made with the analytics, and the
 * presenter on the parent's options, that state and that analytics. DoubleCheck makes each
 * provider hand out one instance per component. inject fills the interactor from the parent and
 * those providers, so the interactor, getSessionHolder and getFinishHandler all share the same
 * state and presenter.
 */
package com.pelleza.linkwebview;

import com.pelleza.BaseRibActivity;
import com.pelleza.LinkAnalytics;
import com.pelleza.LinkWebviewState;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The webview rib's component: one analytics, state and presenter per rib, and the interactor's
 * dependencies set through LinkWebviewInjector.
 */
public final class DaggerLinkWebviewBuilder_Component implements LinkWebviewBuilder.Component {
  private final LinkWebviewBuilder.ParentComponent parentComponent;

  private Provider<LinkAnalytics> provideAnalyticsProvider;

  private Provider<LinkWebviewState> provideLinkWebviewStateProvider;

  private Provider<LinkWebviewPresenter> provideLinkWebviewPresenterProvider;

  /**
   * Analytics comes first, since the view model and presenter factories take its provider, and the
   * state comes before the presenter, which takes the state provider.
   */
  private DaggerLinkWebviewBuilder_Component(LinkWebviewBuilder.Module module, LinkWebviewBuilder.ParentComponent parentComponent) {
    this.parentComponent = parentComponent;
    this.provideAnalyticsProvider = DoubleCheck.provider(ComponentProviderFactory.create(module));
    this.provideLinkWebviewStateProvider = DoubleCheck.provider(ProvidesLinkWebviewStateFactory.create(module,
        ProvidesLinkViewModelFactory.create(module, provideAnalyticsProvider)));
    // Options are asked of the parent each time the factory needs them; only the presenter built
    // from them is memoized.
    this.provideLinkWebviewPresenterProvider = DoubleCheck.provider(ProvidesLinkWebviewPresenterFactory.create(module,
        parentComponent::plaidOptions, provideLinkWebviewStateProvider, provideAnalyticsProvider));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(LinkWebviewInteractor interactor) {
    // Activity, configuration, feature manager and listener are read from the parent on each call;
    // analytics and presenter come from the memoized providers, so the interactor gets the same
    // presenter that LinkWebviewBuilder.build attached to the view.
    LinkWebviewInjector.setActivity(interactor, parentComponent.activity());
    LinkWebviewInjector.setConfigurationStream(interactor, parentComponent.configurationProvider());
    LinkWebviewInjector.setLinkAnalytics(interactor, provideAnalyticsProvider.get());
    LinkWebviewInjector.setFeatureManager(interactor, parentComponent.featureManager());
    LinkWebviewInjector.setLinkWebviewListener(interactor, parentComponent.linkWebviewListener());
    interactor.presenter = provideLinkWebviewPresenterProvider.get();
  }

  @Override
  public LinkWebviewState getSessionHolder() {
    return provideLinkWebviewStateProvider.get();
  }

  @Override
  public LinkWebviewPresenter getFinishHandler() {
    return provideLinkWebviewPresenterProvider.get();
  }

  @Override
  public BaseRibActivity<?, ?> getActivity() {
    return parentComponent.activity();
  }

  public static final class Builder {
    private LinkWebviewBuilder.Module module;

    private LinkWebviewBuilder.ParentComponent parentComponent;

    private Builder() {
    }

    public Builder module(LinkWebviewBuilder.Module module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder parentComponent(LinkWebviewBuilder.ParentComponent parentComponent) {
      this.parentComponent = Preconditions.checkNotNull(parentComponent);
      return this;
    }

    public LinkWebviewBuilder.Component build() {
      // The setters already refuse nulls; these checks fail build when a setter was never called.
      Preconditions.checkBuilderRequirement(module, LinkWebviewBuilder.Module.class);
      Preconditions.checkBuilderRequirement(parentComponent, LinkWebviewBuilder.ParentComponent.class);
      return new DaggerLinkWebviewBuilder_Component(module, parentComponent);
    }
  }
}
