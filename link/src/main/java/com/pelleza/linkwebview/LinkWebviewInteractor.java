package com.pelleza.linkwebview;

import android.content.Context;
import android.content.IntentFilter;

import com.e.a.s;
import com.pelleza.BaseActivity;
import com.pelleza.BaseRibActivity;
import com.pelleza.ConfigurationProvider;
import com.pelleza.FeatureManager;
import com.pelleza.LinkAnalytics;
import com.pelleza.LinkWebviewListener;
import com.pelleza.OAuthStateId;
import com.pelleza.PermissionResult;
import com.pelleza.PermissionWrapper;
import com.pelleza.PresenterHost;
import com.pelleza.TelephonyWrapper;
import com.pelleza.WebviewConfiguration;
import com.pelleza.linkbase.BasePlaid;
import com.pelleza.linkbase.SmsCodeReceiver;
import com.pelleza.linkbase.models.configuration.LinkEvent;
import com.pelleza.linkbase.models.configuration.LinkEventMetadata;
import com.pelleza.linkbase.models.connection.LinkCancellation;
import com.pelleza.linkbase.models.connection.LinkConnection;
import com.pelleza.linkbase.models.connection.PlaidError;

import io.b.h_2;
import io.b.i_2;

import java.util.List;
import java.util.Map;

/**
 * Business logic for {@link com.pelleza.linkwebview.LinkWebviewBuilder}.
 */
public final class LinkWebviewInteractor extends PresenterHost<LinkWebviewRouter, LinkWebviewBuilder.Component,
        LinkWebviewInteractor, LinkWebviewPresenter> implements SmsCodeReceiver.SmsCodeListener,
        LinkWebviewPresenter.Listener {

  /**
   * Registers the SMS code receiver once both SMS permissions have been granted.
   */
  @Override
  public final void listenForSmsCode() {
    // A receiver is already registered, so a second one would duplicate SMS delivery.
    if (this.smsReceiver != null) {
      return;
    }
    BaseRibActivity<?, ?> baseRibActivity = this.activity;
    if (baseRibActivity == null) {
      c.f.b.h.a("activity");
    }
    baseRibActivity.getPermissionResults().a().e().a(io.b.a.b.a_2.a())
            .a(com.e.a.c_2.a(this))
            .a(new io.b.d.f_2() {

              @Override
              public final void accept(Object o) {
                List<PermissionResult> it = (List<PermissionResult>) o;
                boolean readSms = false;
                boolean receiveSms = false;

                // The last result seen for each permission wins; a permission missing from the
                // list counts as not granted.
                for (PermissionResult item : it) {
                  if (c.f.b.h.a((Object)(item.getPermission()), (Object) "android.permission.READ_SMS") == true) {
                    readSms = item.isGranted();
                  } else if (c.f.b.h.a((Object)(item.getPermission()), (Object) "android.permission.RECEIVE_SMS") == true) {
                    receiveSms = item.isGranted();
                  }
                }
                // Registers only when both permissions are granted; one alone leaves the receiver
                // off.
                if (readSms && receiveSms) {
                  IntentFilter intentFilter = new IntentFilter();
                  intentFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
                  // The listener is set before the receiver is created and registered, so the
                  // first SMS already has somewhere to go.
                  SmsCodeReceiver.Companion.setListener(LinkWebviewInteractor.this);
                  smsReceiver = new SmsCodeReceiver(new PermissionWrapper(),
                          new TelephonyWrapper());
                  getActivity().registerReceiver(smsReceiver, intentFilter);
                }
              } },
                    PermissionCheckErrorHandler.INSTANCE);
    }

  @Override
  public final void onLinkOpened() {
    LinkAnalytics linkAnalytics = this.linkAnalytics;
    if (linkAnalytics == null) {
      c.f.b.h.a("linkAnalytics");
    }
    ((com.e.a.p) linkAnalytics.track("open_link").a(com.e.a.c_2.a(this))).a(
            OpenLinkAction.INSTANCE,
            new io.b.d.f_2() {

              @Override
              public final void accept(Object it) {
                handleError((Throwable) it);
              }
            });
  }

  /**
   * Requests the SMS permissions when the "read_sms" feature is enabled.
   */
  @Override
  public final void checkSmsPermissions() {
    FeatureManager featureManager = this.featureManager;
    if (featureManager == null) {
      c.f.b.h.a("featureManager");
    }
    io.b.r features = featureManager.observeFeatures();

      io.b.d.i predicate = new io.b.d.i() {

          @Override
          public final boolean test(Object o) {
            Map<String, ? extends Object> it = (Map<String, ? extends Object>) o;
            c.f.b.h.c(it, "it");
            // The emitted feature map is not read; the check goes back to the manager for the
            // current value.
            return getFeatureManagerInstance().isEnabled("read_sms");
          } };

      io.b.e.b.b_2.a(predicate, "predicate is null");
      h_2 filtered = io.b.h.a_2.a(new io.b.e.e.c.c_2(features, predicate));

      io.b.q ioScheduler = io.b.i.a_2.b();
      io.b.e.b.b_2.a(ioScheduler, "scheduler is null");
      // The filtered stream is subscribed on the io scheduler and observed on the main thread,
      // because the permission request touches the activity.
      h_2 subscribed = io.b.h.a_2.a(new io.b.e.e.c.e_2(filtered, ioScheduler));

      io.b.q mainScheduler = io.b.a.b.a_2.a();
      io.b.e.b.b_2.a(mainScheduler, "scheduler is null");
      h_2 observed = io.b.h.a_2.a(new io.b.e.e.c.d_2(subscribed, mainScheduler));
      i_2 converter = (i_2) io.b.e.b.b_2.a(com.e.a.c_2.a(this), "converter is null");
      ((com.e.a.r) converter.a(observed))
            .a(
                    new io.b.d.f_2() {

                      @Override
                      public final void accept(Object it) {
                        // Passes true as the force flag; the retry callback later passes false.
                        LinkWebviewInteractor.requestSmsPermissions(LinkWebviewInteractor.this, true); } },
                    SmsReadErrorHandler.INSTANCE);
  }

  @Override
  public final void onOpenUrl(String url) {
    c.f.b.h.c(url, "url");
    ConfigurationProvider configurationProvider = this.configurationStream;
    if (configurationProvider == null) {
      c.f.b.h.a("configurationStream");
    }
    // Waits for a configuration to be emitted before opening the URL; the configuration value
    // itself is not used.
    configurationProvider.observe().k()
            .b(io.b.i.a_2.a())
            .a(io.b.a.b.a_2.a())
            .a(com.e.a.c_2.a(this))
            .a(
                    new io.b.d.f_2() {

                      @Override
                      public final void accept(Object it) {
                        getRouter().openUrl(LinkWebviewInteractor.buildAndroidPackageUrl(
                                LinkWebviewInteractor.this, url)); } },
                    new io.b.d.f_2() {

                      @Override
                      public final void accept(Object it) {
                        handleError((Throwable) it); }
                    });
  }

  @Override
  public final void onCodeReceived(String code) {
    // Unregisters and clears the receiver before submitting, so each registration delivers at most
    // one code.
    SmsCodeReceiver smsCodeReceiver = this.smsReceiver;
    if (smsCodeReceiver != null) {
      androidx.appcompat.app.d_2 hostActivity = this.activity;
      if (hostActivity == null) {
        c.f.b.h.a("activity");
      }
      hostActivity.unregisterReceiver(smsCodeReceiver);
    }
      smsReceiver = null;
      getPresenter().submitSmsCode(code);
  }

  @Override
  public final void onUnknownAction(String action, LinkEventMetadata linkEventMetadata) {
    c.f.b.h.c(action, "action");
    c.f.b.h.c(linkEventMetadata, "linkEventMetadata");
    c.f.a.b_2<LinkEvent, c.r> linkEventListener = BasePlaid.Companion.getLinkEventListener();
    if (linkEventListener != null) {
      linkEventListener.invoke(new LinkEvent("Unknown Action: ".concat(String.valueOf(action)), linkEventMetadata));
    }
  }

  @Override
  public final void onLinkEvent(LinkEvent linkEvent) {
    c.f.b.h.c(linkEvent, "linkEvent");
    // An EXIT event notifies the webview listener first and is still forwarded to the global event
    // listener afterwards.
    if (c.f.b.h.a((Object) "EXIT", (Object) linkEvent.getEventName())) {
        LinkWebviewListener linkWebviewListener = this.linkWebviewListener;
        if (linkWebviewListener == null) {
          c.f.b.h.a("linkWebviewListener");
        }
        linkWebviewListener.onExit();

    }
      c.f.a.b_2<LinkEvent, c.r> linkEventListener = BasePlaid.Companion.getLinkEventListener();
      if (linkEventListener != null) {
          linkEventListener.invoke(linkEvent);
      }
  }

  @Override
  public final void onLinkConnected(LinkConnection linkConnection) {
    c.f.b.h.c(linkConnection, "linkConnection");
    getRouter().finishWithConnection(linkConnection);
  }

  @Override
  public final void onLinkCancelled(LinkCancellation linkCancellation) {
    c.f.b.h.c(linkCancellation, "linkCancellation");
    LinkAnalytics linkAnalytics = this.linkAnalytics;
    if (linkAnalytics == null) {
      c.f.b.h.a("linkAnalytics");
    }
    ((com.e.a.p) linkAnalytics.track("exit_link").a(com.e.a.c_2.a(this))).a(
            ExitLinkCancelAction.INSTANCE,
            new io.b.d.f_2() {

              @Override
              public final void accept(Object it) {
                handleError((Throwable) it); }
            });

      // Finishing happens right away and does not wait for the tracking call to complete.
      getRouter().finishWithCancellation(linkCancellation);
  }

  @Override
  public final void onLinkError(PlaidError plaidError) {
    c.f.b.h.c(plaidError, "plaidError");
    LinkAnalytics linkAnalytics = this.linkAnalytics;
    if (linkAnalytics == null) {
      c.f.b.h.a("linkAnalytics");
    }
    ((com.e.a.p) linkAnalytics.track("exit_link").a(com.e.a.c_2.a(this))).a(
            ExitLinkErrorAction.INSTANCE,
            new io.b.d.f_2() {

              @Override
              public final void accept(Object it) {
                handleError((Throwable) it); }
            });

      getRouter().finishWithError(plaidError);

  }

  /**
   * Any stream error ends the whole flow as a Plaid error result.
   */
  public final void handleError(Throwable exception) {
    c.f.b.h.c(exception, "exception");
    getRouter().finishWithException(exception);
  }

  public final FeatureManager getFeatureManagerInstance() {
    FeatureManager featureManager = this.featureManager;
    if (featureManager == null) {
      c.f.b.h.a("featureManager");
    }
      return featureManager;
  }

  public final LinkWebviewListener getLinkWebviewListenerInstance() {
    LinkWebviewListener linkWebviewListener = this.linkWebviewListener;
    if (linkWebviewListener == null) {
      c.f.b.h.a("linkWebviewListener");
    }
      return linkWebviewListener;
  }

  public final BaseRibActivity<?, ?> getActivity() {
    BaseRibActivity<?, ?> baseRibActivity = this.activity;
    if (baseRibActivity == null) {
      c.f.b.h.a("activity");
    }
      return baseRibActivity;
  }

  @Override
  public final void didBecomeActive() {
    super.didBecomeActive();
    LinkAnalytics linkAnalytics = this.linkAnalytics;
    if (linkAnalytics == null) {
      c.f.b.h.a("linkAnalytics");
    }
    ((com.e.a.p) linkAnalytics.track("begin_open").a(com.e.a.c_2.a(this))).a(
            BeginOpenAction.INSTANCE,
            new io.b.d.f_2() {

              @Override
              public final void accept(Object it) {
                handleError((Throwable) it);
              }
            });

      // Analytics tracking is started first, then the configuration subscription; neither waits
      // for the other.
      subscribeConfiguration();

  }

  /**
   * Loads each emitted configuration into the presenter together with the OAuth state id of the intent.
   */
  private final void subscribeConfiguration() {
    BaseActivity baseActivity = this.activity;
    if (baseActivity == null) {
      c.f.b.h.a("activity");
    }
    io.b.l stream = baseActivity.getIntents().a();
    ConfigurationProvider configurationProvider = this.configurationStream;
    if (configurationProvider == null) {
      c.f.b.h.a("configurationStream");
    }
    ((s) io.b.l.a(stream, configurationProvider.observe(), ConfigSelector.INSTANCE)
            .b(io.b.i.a_2.a()).a(io.b.a.b.a_2.a()).a(com.e.a.c_2.a(this)))
            .a(
                    new io.b.d.f_2() {

                      @Override
                      public final void accept(Object o) {
                        WebviewConfiguration it = (WebviewConfiguration) o;
                        LinkWebviewPresenter presenter = getPresenter();
                        c.f.b.h.a(it, "it");
                        // The OAuth state id is read from the current activity intent at emit
                        // time, not from the paired intent.
                        presenter.loadConfiguration(
                                it,
                                OAuthStateId.Companion.from(
                                        getActivity().getIntent().getStringExtra("link_oauth_state_id"
                                        )));
                        getLinkWebviewListenerInstance().onConfigurationLoaded();
                      } },
                    new io.b.d.f_2() {

                      @Override
                      public final void accept(Object it) {
                        handleError((Throwable) it); }
                    });
  }

  @Override
  public final void willResignActive() {
    super.willResignActive();
    // Unregisters the receiver when going inactive so it does not outlive the interactor.
    SmsCodeReceiver smsCodeReceiver = this.smsReceiver;
    if (smsCodeReceiver != null) {
      androidx.appcompat.app.d_2 hostActivity = this.activity;
      if (hostActivity == null) {
        c.f.b.h.a("activity");
      }
      hostActivity.unregisterReceiver(smsCodeReceiver);
    }
      smsReceiver = null;
  }

  private String appendAndroidPackage(String url) {
    StringBuilder sb = new StringBuilder(url);
    sb.append("&android_package=");
    androidx.appcompat.app.d_2 hostActivity = this.activity;
    if (hostActivity == null) {
      c.f.b.h.a("activity");
    }
    Context applicationContext = hostActivity.getApplicationContext();
    c.f.b.h.a(applicationContext, "activity.getApplicationContext()");
    sb.append(applicationContext.getPackageName());
    String sb2 = sb.toString();
    c.f.b.h.a((Object) sb2, "builder.toString()");
    return sb2;
  }

  private final void requestSmsPermissionsInternal(boolean force) {
    BaseRibActivity<?, ?> baseRibActivity = this.activity;
    if (baseRibActivity == null) {
      c.f.b.h.a("activity");
    }
    LinkWebviewPresenter.PermissionRequest.Callback callback = new LinkWebviewPresenter.PermissionRequest.Callback() {
      @Override
      public final void onRetry() {
        LinkWebviewInteractor.requestSmsPermissions(LinkWebviewInteractor.this, false);
      }
    };
    LinkWebviewPresenter.PermissionRequest permissionRequest = new LinkWebviewPresenter.PermissionRequest(baseRibActivity, callback);
    BaseRibActivity<?, ?> baseRibActivity2 = this.activity;
    if (baseRibActivity2 == null) {
      c.f.b.h.a("activity");
    }
    // Asks for both SMS permissions together; force is passed on to the activity as given.
    baseRibActivity2.requestPermissions(
            new String[] { "android.permission.READ_SMS", "android.permission.RECEIVE_SMS" },
                    permissionRequest, force);
  }

  public static final void requestSmsPermissions(LinkWebviewInteractor linkWebviewInteractor, boolean force) {
    linkWebviewInteractor.requestSmsPermissionsInternal(force);
  }

  public static final SmsCodeReceiver getSmsReceiver(LinkWebviewInteractor linkWebviewInteractor) {
    return linkWebviewInteractor.smsReceiver;
  }

  public static final void setSmsReceiver(LinkWebviewInteractor linkWebviewInteractor, SmsCodeReceiver smsCodeReceiver) {
    linkWebviewInteractor.smsReceiver = smsCodeReceiver;
  }

  public static final String buildAndroidPackageUrl(LinkWebviewInteractor linkWebviewInteractor, String url) {
    return linkWebviewInteractor.appendAndroidPackage(url);
  }

  /**
   * Set by LinkWebviewInjector; the a(...) call is reached whenever these are null on use.
   */
  public BaseRibActivity<?, ?> activity;

  public LinkAnalytics linkAnalytics;

  public FeatureManager featureManager;

  public ConfigurationProvider configurationStream;

  public LinkWebviewListener linkWebviewListener;

  /**
   * Non-null only while a receiver is registered with the activity.
   */
  private SmsCodeReceiver smsReceiver;

  static {
    new Companion(null);
  }

public static final class Companion {

    private Companion() {
  }

    public Companion(c.f.b.g marker) { this(); }
}
}
