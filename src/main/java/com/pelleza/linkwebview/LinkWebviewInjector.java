/*
 * Static setters that write the injectable public fields of a LinkWebviewInteractor. They must run
 * before didBecomeActive and the other callbacks read those fields, because each read of a
 * still-null field throws. Nothing is checked, so null can be stored, and a second call simply
 * replaces the value.
 */
package com.pelleza.linkwebview;

import com.pelleza.BaseRibActivity;
import com.pelleza.ConfigurationProvider;
import com.pelleza.FeatureManager;
import com.pelleza.LinkAnalytics;
import com.pelleza.LinkWebviewListener;

public final class LinkWebviewInjector {

    public static void setActivity(LinkWebviewInteractor interactor, BaseRibActivity<?, ?> value) {
        interactor.activity = value;
    }

    public static void setConfigurationStream(LinkWebviewInteractor interactor, ConfigurationProvider value) {
        interactor.configurationStream = value;
    }

    public static void setLinkAnalytics(LinkWebviewInteractor interactor, LinkAnalytics value) {
        interactor.linkAnalytics = value;
    }

    public static void setFeatureManager(LinkWebviewInteractor interactor, FeatureManager value) {
        interactor.featureManager = value;
    }

    public static void setLinkWebviewListener(LinkWebviewInteractor interactor, LinkWebviewListener value) {
        interactor.linkWebviewListener = value;
    }
}
