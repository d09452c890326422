/*
 * Runs the link webview screen: on becoming active it tracks "begin_open" and pushes each combined
 * intent and configuration emission into the presenter, then takes the
 * LinkWebviewPresenter.Listener callbacks for events, connection, cancellation, error, URL opening
 * and SMS codes. Results end the activity through the router's finish methods. Errors from most
 * streams go to handleError, which finishes with an exception, while permission and feature-check
 * errors are only logged. The SMS path runs checkSmsPermissions to request READ_SMS and
 * RECEIVE_SMS, listenForSmsCode to register a receiver once both are granted, and onCodeReceived
 * or willResignActive to unregister it. Every subscription is bound to this interactor's scope
 * through AutoDispose.
 */
package com.pelleza.linkwebview;

import android.content.Context;
import android.content.IntentFilter;

import androidx.appcompat.app.AppCompatActivity;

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
import com.pelleza.linkbase.BasePlaid;
import com.pelleza.linkbase.SmsCodeReceiver;
import com.pelleza.linkbase.models.configuration.LinkConfiguration;
import com.pelleza.linkbase.models.configuration.LinkEvent;
import com.pelleza.linkbase.models.configuration.LinkEventMetadata;
import com.pelleza.linkbase.models.connection.LinkCancellation;
import com.pelleza.linkbase.models.connection.LinkConnection;
import com.pelleza.linkbase.models.connection.PlaidError;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.MaybeSubscribeProxy;
import com.uber.autodispose.ObservableSubscribeProxy;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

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
    // Returns at once while a receiver is held, so a call then neither subscribes again nor
    // registers a second receiver.
    if (this.smsReceiver != null) {
      return;
    }
    BaseRibActivity<?, ?> baseRibActivity = this.activity;
    if (baseRibActivity == null) {
      Intrinsics.throwUninitializedPropertyAccessException("activity");
    }
    // distinctUntilChanged skips a permission list equal to the previous one; handling runs on the
    // main thread, and an error is passed to PermissionCheckErrorHandler, which only logs it and
    // does not end the flow.
    baseRibActivity.getPermissionResults().observe().distinctUntilChanged().observeOn(AndroidSchedulers.mainThread())
            .as(AutoDispose.autoDisposable(this))
            .subscribe(new Consumer() {

              @Override
              public final void accept(Object o) {
                List<PermissionResult> results = (List<PermissionResult>) o;
                // Both flags start false, so a permission missing from the list counts as not
                // granted.
                boolean readSms = false;
                boolean receiveSms = false;

                // When a permission appears more than once the last entry wins; READ_SMS granted
                // followed by READ_SMS denied leaves readSms false.
                for (PermissionResult item : results) {
                  if (Intrinsics.areEqual(item.getPermission(), "android.permission.READ_SMS") == true) {
                    readSms = item.isGranted();
                  } else if (Intrinsics.areEqual(item.getPermission(), "android.permission.RECEIVE_SMS") == true) {
                    receiveSms = item.isGranted();
                  }
                }
                // Registers only when both permissions are granted and no receiver is registered yet;
                // one alone leaves the receiver off.
                if (readSms && receiveSms && smsReceiver == null) {
                  // The filter matches only the SMS_RECEIVED broadcast action.
                  IntentFilter intentFilter = new IntentFilter();
                  intentFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
                  // The interactor is handed, as its SmsCodeListener, to the receiver's companion
                  // before the receiver is built and registered.
                  SmsCodeReceiver.Companion.register(LinkWebviewInteractor.this);
                  smsReceiver = new SmsCodeReceiver(new PermissionWrapper(),
                          new TelephonyWrapper());
                  // smsReceiver is assigned before registration; onCodeReceived and
                  // willResignActive unregister exactly this field's receiver.
                  getActivity().registerReceiver(smsReceiver, intentFilter);
                }
              } },
                    PermissionCheckErrorHandler.INSTANCE);
    }

  /**
   * Tracks "open_link"; success does nothing, but a tracking failure goes to handleError and
   * finishes the whole flow with an error.
   */
  @Override
  public final void onLinkOpened() {
    LinkAnalytics linkAnalytics = this.linkAnalytics;
    if (linkAnalytics == null) {
      Intrinsics.throwUninitializedPropertyAccessException("linkAnalytics");
    }
    linkAnalytics.track("open_link").as(AutoDispose.autoDisposable(this)).subscribe(
            OpenLinkAction.INSTANCE,
            new Consumer() {

              @Override
              public final void accept(Object error) {
                handleError((Throwable) error);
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
      Intrinsics.throwUninitializedPropertyAccessException("featureManager");
    }
    // Single.filter yields a Maybe: the emitted feature map only triggers the check, the predicate
    // ignores its contents and asks featureManager about "read_sms", and a disabled feature
    // completes with nothing requested.
    Single features = featureManager.observeFeatures();

      Predicate predicate = new Predicate() {

          @Override
          public final boolean test(Object o) {
            Map<String, ? extends Object> featureMap = (Map<String, ? extends Object>) o;
            Intrinsics.checkParameterIsNotNull(featureMap, "it");
            return getFeatureManagerInstance().isEnabled("read_sms");
          } };

      ((MaybeSubscribeProxy) features.filter(predicate).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(this)))
            .subscribe(
                    new Consumer() {

                      @Override
                      public final void accept(Object featureMap) {
                        // force is true on this first request, while the retry callback in
                        // requestSmsPermissionsInternal passes false; feature-stream errors are
                        // only logged by SmsReadErrorHandler.
                        LinkWebviewInteractor.requestSmsPermissions(LinkWebviewInteractor.this, true); } },
                    SmsReadErrorHandler.INSTANCE);
  }

  @Override
  public final void onOpenUrl(String url) {
    Intrinsics.checkParameterIsNotNull(url, "url");
    ConfigurationProvider configurationProvider = this.configurationStream;
    if (configurationProvider == null) {
      Intrinsics.throwUninitializedPropertyAccessException("configurationStream");
    }
    // The configuration value is not read: each distinct configuration emitted while active
    // triggers one openUrl with the package-tagged url, and a stream error finishes the flow
    // through handleError.
    configurationProvider.observe().distinctUntilChanged()
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .as(AutoDispose.autoDisposable(this))
            .subscribe(
                    new Consumer() {

                      @Override
                      public final void accept(Object configuration) {
                        getRouter().openUrl(LinkWebviewInteractor.buildAndroidPackageUrl(
                                LinkWebviewInteractor.this, url)); } },
                    new Consumer() {

                      @Override
                      public final void accept(Object error) {
                        handleError((Throwable) error); }
                    });
  }

  /**
   * The receiver is unregistered and the field cleared before the code reaches the presenter, so a
   * later listenForSmsCode can register a fresh receiver.
   */
  @Override
  public final void onCodeReceived(String code) {
    SmsCodeReceiver smsCodeReceiver = this.smsReceiver;
    if (smsCodeReceiver != null) {
      AppCompatActivity hostActivity = this.activity;
      if (hostActivity == null) {
        Intrinsics.throwUninitializedPropertyAccessException("activity");
      }
      hostActivity.unregisterReceiver(smsCodeReceiver);
    }
      smsReceiver = null;
      getPresenter().submitSmsCode(code);
  }

  @Override
  public final void onUnknownAction(String action, LinkEventMetadata linkEventMetadata) {
    Intrinsics.checkParameterIsNotNull(action, "action");
    Intrinsics.checkParameterIsNotNull(linkEventMetadata, "linkEventMetadata");
    // Without a global link event listener the unknown action is dropped; action "foo" becomes an
    // event named "Unknown Action: foo" carrying the same metadata.
    Function1<LinkEvent, Unit> linkEventListener = BasePlaid.Companion.getLinkEventListener();
    if (linkEventListener != null) {
      linkEventListener.invoke(new LinkEvent("Unknown Action: ".concat(String.valueOf(action)), linkEventMetadata));
    }
  }

  @Override
  public final void onLinkEvent(LinkEvent linkEvent) {
    Intrinsics.checkParameterIsNotNull(linkEvent, "linkEvent");
    // Only an exact, case-sensitive "EXIT" name calls onExit, and it does so before forwarding; a
    // null event name compares unequal.
    if (Intrinsics.areEqual("EXIT", linkEvent.getEventName())) {
        LinkWebviewListener linkWebviewListener = this.linkWebviewListener;
        if (linkWebviewListener == null) {
          Intrinsics.throwUninitializedPropertyAccessException("linkWebviewListener");
        }
        linkWebviewListener.onExit();

    }
      // Every event, EXIT included, is then forwarded to the global listener when one is set.
      Function1<LinkEvent, Unit> linkEventListener = BasePlaid.Companion.getLinkEventListener();
      if (linkEventListener != null) {
          linkEventListener.invoke(linkEvent);
      }
  }

  @Override
  public final void onLinkConnected(LinkConnection linkConnection) {
    Intrinsics.checkParameterIsNotNull(linkConnection, "linkConnection");
    // Finishes the activity with RESULT_SUCCESS and the connection stored under "link_result".
    getRouter().finishWithConnection(linkConnection);
  }

  @Override
  public final void onLinkCancelled(LinkCancellation linkCancellation) {
    Intrinsics.checkParameterIsNotNull(linkCancellation, "linkCancellation");
    LinkAnalytics linkAnalytics = this.linkAnalytics;
    if (linkAnalytics == null) {
      Intrinsics.throwUninitializedPropertyAccessException("linkAnalytics");
    }
    // Finishing does not wait for this track: the router call runs right after subscribing, and a
    // tracking failure still goes to handleError.
    linkAnalytics.track("exit_link").as(AutoDispose.autoDisposable(this)).subscribe(
            ExitLinkCancelAction.INSTANCE,
            new Consumer() {

              @Override
              public final void accept(Object error) {
                handleError((Throwable) error); }
            });

      getRouter().finishWithCancellation(linkCancellation);
  }

  @Override
  public final void onLinkError(PlaidError plaidError) {
    Intrinsics.checkParameterIsNotNull(plaidError, "plaidError");
    LinkAnalytics linkAnalytics = this.linkAnalytics;
    if (linkAnalytics == null) {
      Intrinsics.throwUninitializedPropertyAccessException("linkAnalytics");
    }
    linkAnalytics.track("exit_link").as(AutoDispose.autoDisposable(this)).subscribe(
            ExitLinkErrorAction.INSTANCE,
            new Consumer() {

              @Override
              public final void accept(Object error) {
                handleError((Throwable) error); }
            });

      // Same order as onLinkCancelled, but the activity ends with RESULT_EXIT and this PlaidError
      // as "link_result".
      getRouter().finishWithError(plaidError);

  }

  /**
   * Error sink for the streams here: the router converts the throwable into a PlaidError and
   * finishes with RESULT_EXIT.
   */
  public final void handleError(Throwable exception) {
    Intrinsics.checkParameterIsNotNull(exception, "exception");
    getRouter().finishWithException(exception);
  }

  /**
   * Read inside the checkSmsPermissions predicate.
   */
  public final FeatureManager getFeatureManagerInstance() {
    FeatureManager featureManager = this.featureManager;
    if (featureManager == null) {
      Intrinsics.throwUninitializedPropertyAccessException("featureManager");
    }
      return featureManager;
  }

  /**
   * Read after each configuration load in subscribeConfiguration.
   */
  public final LinkWebviewListener getLinkWebviewListenerInstance() {
    LinkWebviewListener linkWebviewListener = this.linkWebviewListener;
    if (linkWebviewListener == null) {
      Intrinsics.throwUninitializedPropertyAccessException("linkWebviewListener");
    }
      return linkWebviewListener;
  }

  /**
   * Read by SMS receiver registration and by the OAuth state id lookup.
   */
  public final BaseRibActivity<?, ?> getActivity() {
    BaseRibActivity<?, ?> baseRibActivity = this.activity;
    if (baseRibActivity == null) {
      Intrinsics.throwUninitializedPropertyAccessException("activity");
    }
      return baseRibActivity;
  }

  @Override
  public final void didBecomeActive() {
    // super runs first; then "begin_open" is tracked and the configuration stream subscribed, both
    // bound to this active scope.
    super.didBecomeActive();
    LinkAnalytics linkAnalytics = this.linkAnalytics;
    if (linkAnalytics == null) {
      Intrinsics.throwUninitializedPropertyAccessException("linkAnalytics");
    }
    linkAnalytics.track("begin_open").as(AutoDispose.autoDisposable(this)).subscribe(
            BeginOpenAction.INSTANCE,
            new Consumer() {

              @Override
              public final void accept(Object error) {
                handleError((Throwable) error);
              }
            });

      subscribeConfiguration();

  }

  /**
   * Loads each emitted configuration into the presenter together with the OAuth state id of the intent.
   */
  private final void subscribeConfiguration() {
    BaseActivity baseActivity = this.activity;
    if (baseActivity == null) {
      Intrinsics.throwUninitializedPropertyAccessException("activity");
    }
    // combineLatest emits only after both the intent stream and the configuration stream have
    // emitted, then on every new emission of either; ConfigSelector keeps just the configuration,
    // so a new intent reloads the latest configuration.
    Observable stream = baseActivity.getIntents().observe();
    ConfigurationProvider configurationProvider = this.configurationStream;
    if (configurationProvider == null) {
      Intrinsics.throwUninitializedPropertyAccessException("configurationStream");
    }
    ((ObservableSubscribeProxy) Observable.combineLatest(stream, configurationProvider.observe(), ConfigSelector.INSTANCE)
            .subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(this)))
            .subscribe(
                    new Consumer() {

                      @Override
                      public final void accept(Object o) {
                        LinkConfiguration configuration = (LinkConfiguration) o;
                        LinkWebviewPresenter presenter = getPresenter();
                        Intrinsics.checkExpressionValueIsNotNull(configuration, "it");
                        // The OAuth state id comes from the "link_oauth_state_id" extra of the
                        // activity's current intent, not from the emitted intent; a missing extra
                        // passes null to OAuthStateId.Companion.from.
                        presenter.loadConfiguration(
                                configuration,
                                OAuthStateId.Companion.from(
                                        getActivity().getIntent().getStringExtra("link_oauth_state_id"
                                        )));
                        // The listener hears onConfigurationLoaded only after the presenter holds
                        // the configuration, once per emission.
                        getLinkWebviewListenerInstance().onConfigurationLoaded();
                      } },
                    new Consumer() {

                      @Override
                      public final void accept(Object error) {
                        handleError((Throwable) error); }
                    });
  }

  @Override
  public final void willResignActive() {
    // Leaving the active state unregisters any SMS receiver and clears the field, so the next
    // listenForSmsCode starts from no receiver.
    super.willResignActive();
    SmsCodeReceiver smsCodeReceiver = this.smsReceiver;
    if (smsCodeReceiver != null) {
      AppCompatActivity hostActivity = this.activity;
      if (hostActivity == null) {
        Intrinsics.throwUninitializedPropertyAccessException("activity");
      }
      hostActivity.unregisterReceiver(smsCodeReceiver);
    }
      smsReceiver = null;
  }

  /**
   * Always appends "&android_package=" and the application package name, never "?": "path?a=1"
   * becomes "path?a=1&android_package=" followed by that name, and a url with no query gets the
   * "&" right after its path.
   */
  private String appendAndroidPackage(String url) {
    StringBuilder builder = new StringBuilder(url);
    builder.append("&android_package=");
    AppCompatActivity hostActivity = this.activity;
    if (hostActivity == null) {
      Intrinsics.throwUninitializedPropertyAccessException("activity");
    }
    Context applicationContext = hostActivity.getApplicationContext();
    Intrinsics.checkExpressionValueIsNotNull(applicationContext, "activity.getApplicationContext()");
    builder.append(applicationContext.getPackageName());
    String packageUrl = builder.toString();
    Intrinsics.checkExpressionValueIsNotNull(packageUrl, "builder.toString()");
    return packageUrl;
  }

  private final void requestSmsPermissionsInternal(boolean force) {
    BaseRibActivity<?, ?> baseRibActivity = this.activity;
    if (baseRibActivity == null) {
      Intrinsics.throwUninitializedPropertyAccessException("activity");
    }
    // A retry requests both permissions again with force false.
    LinkWebviewPresenter.PermissionRequest.Callback callback = new LinkWebviewPresenter.PermissionRequest.Callback() {
      @Override
      public final void onRetry() {
        LinkWebviewInteractor.requestSmsPermissions(LinkWebviewInteractor.this, false);
      }
    };
    LinkWebviewPresenter.PermissionRequest permissionRequest = new LinkWebviewPresenter.PermissionRequest(baseRibActivity, callback);
    BaseRibActivity<?, ?> hostActivity = this.activity;
    if (hostActivity == null) {
      Intrinsics.throwUninitializedPropertyAccessException("activity");
    }
    // Both SMS permissions are requested together in one call.
    hostActivity.requestPermissions(
            new String[] { "android.permission.READ_SMS", "android.permission.RECEIVE_SMS" },
                    permissionRequest, force);
  }

  /**
   * Called with force true from checkSmsPermissions and with force false from the retry callback.
   */
  public static final void requestSmsPermissions(LinkWebviewInteractor linkWebviewInteractor, boolean force) {
    linkWebviewInteractor.requestSmsPermissionsInternal(force);
  }

  public static final SmsCodeReceiver getSmsReceiver(LinkWebviewInteractor linkWebviewInteractor) {
    return linkWebviewInteractor.smsReceiver;
  }

  /**
   * Writes the field directly; nothing is unregistered here.
   */
  public static final void setSmsReceiver(LinkWebviewInteractor linkWebviewInteractor, SmsCodeReceiver smsCodeReceiver) {
    linkWebviewInteractor.smsReceiver = smsCodeReceiver;
  }

  /**
   * Used by onOpenUrl before the router opens the url with a VIEW intent.
   */
  public static final String buildAndroidPackageUrl(LinkWebviewInteractor linkWebviewInteractor, String url) {
    return linkWebviewInteractor.appendAndroidPackage(url);
  }

  /**
   * Set by LinkWebviewInjector; a use while one is still null throws an uninitialized-property error.
   */
  public BaseRibActivity<?, ?> activity;

  public LinkAnalytics linkAnalytics;

  public FeatureManager featureManager;

  public ConfigurationProvider configurationStream;

  public LinkWebviewListener linkWebviewListener;

  /**
   * Non-null from registration in listenForSmsCode until onCodeReceived or willResignActive
   * unregisters it, unless replaced through setSmsReceiver; while it is non-null, listenForSmsCode
   * returns early.
   */
  private SmsCodeReceiver smsReceiver;

  static {
    new Companion(null);
  }

public static final class Companion {

    private Companion() {
  }

    public Companion(DefaultConstructorMarker marker) { this(); }
}
}
