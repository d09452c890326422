/*
 * Hosts one retained fragment and one router, and turns activity callbacks into streams. onCreate
 * finds the fragment by its tag or creates and commits it. attachRib builds the router on the
 * content view, adds the router's view if it has one, and dispatches attach. onDestroy dispatches
 * detach and drops the router. Activity results, menu selections and permission outcomes are
 * emitted on relays that other code reads through the getters, and back presses go to the router
 * first.
 */
package com.pelleza;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public abstract class BaseRibActivity<D extends BaseRibFragment<?, ?>, R extends RibRouter<R, ?, ?>> extends BaseActivity {
  private final ActivityResultStream activityResultStream;
  private D rib;
  private final OptionsItemRelay optionsItemRelay;
  private final PermissionResultRelay permissionResults;
  /**
   * Set by attachRib from the content view and null until then.
   */
  protected ViewGroup rootViewGroup;
  private R ribView;
  private PermissionWrapper permissionsHelper;

  static {
    new BaseRibActivityCompanion(null);
  }

  public static final class BaseRibActivityCompanion {
    private BaseRibActivityCompanion() {
    }

    public BaseRibActivityCompanion(DefaultConstructorMarker marker) {
      this();
    }
  }

  /**
   * Called from onCreate only when no fragment tagged with getRibTag() is found.
   */
  protected abstract D createRib();

  /**
   * Receives the content view; attachRib adds the returned router's view to it only when the
   * router is a RibViewRouter whose view is non-null.
   */
  protected abstract R createRibView(ViewGroup viewGroup);

  /**
   * Used both to look up an existing fragment and to add a new one, so a tag that changed between
   * recreations would miss the old fragment and add a second one.
   */
  protected abstract String getRibTag();

  /**
   * The platform's content view, which the router's view is added to.
   */
  protected final int getViewContainerId() {
    return android.R.id.content;
  }

  public BaseRibActivity() {
    this.activityResultStream = new ActivityResultStream();
    this.optionsItemRelay = new OptionsItemRelay();
    this.permissionResults = new PermissionResultRelay();
    this.permissionsHelper = new PermissionWrapper();
  }

  public final PermissionResultRelay getPermissionResults() {
    return this.permissionResults;
  }

  /**
   * When every permission is already held, a granted result is emitted for each name without
   * asking the system. Otherwise, if checkRationale is set and at least one name needs a
   * rationale, only those names go to the listener and nothing is requested; with no listener
   * nothing happens. In every other case all names are requested under code 101, the code
   * onRequestPermissionsResult checks for.
   */
  public final void requestPermissions(String[] permissionNames, PermissionRationaleListener resultListener, boolean checkRationale) {
    Intrinsics.checkParameterIsNotNull(permissionNames, "permissionNames");
    if (!arePermissionsGranted(permissionNames)) {
      ArrayList<String> permissionsWithRationale = new ArrayList<>();
      for (String name : permissionNames) {
        if (this.permissionsHelper.shouldShowRequestPermissionRationale(this, name)) {
          permissionsWithRationale.add(name);
        }
      }
      if (!checkRationale || permissionsWithRationale.isEmpty()) {
        this.permissionsHelper.requestPermissions(this, permissionNames, 101);
        return;
      } else if (resultListener != null) {
        resultListener.onRationaleRequired(permissionsWithRationale);
        return;
      } else {
        return;
      }
    }
    for (String name : permissionNames) {
      this.permissionResults.emit(new PermissionResult(name, true));
    }
  }

  public final ActivityResultStream getActivityResultStream() {
    return this.activityResultStream;
  }

  public final D getRib() {
    return this.rib;
  }

  /**
   * The router is built and its view added before dispatchAttach, so the view is already in the
   * hierarchy when the router attaches.
   */
  public void attachRib() {
    View container = findViewById(getViewContainerId());
    Intrinsics.checkExpressionValueIsNotNull(container, "findViewById(viewContainerId)");
    this.rootViewGroup = (ViewGroup) container;
    ViewGroup viewGroup = this.rootViewGroup;
    if (viewGroup == null) {
      Intrinsics.throwUninitializedPropertyAccessException("rootViewGroup");
    }
    this.ribView = createRibView(viewGroup);
    R router = this.ribView;
    if (router instanceof RibViewRouter) {
      View view;
      RibViewRouter viewRouter = (RibViewRouter) router;
      if (viewRouter != null) {
        view = viewRouter.getView();
      } else {
        view = null;
      }
      if (view != null) {
        ViewGroup rootView = this.rootViewGroup;
        if (rootView == null) {
          Intrinsics.throwUninitializedPropertyAccessException("rootViewGroup");
        }
        rootView.addView(view);
      }
    }
    router = this.ribView;
    if (router == null) {
      Intrinsics.throwNpe();
    }
    router.dispatchAttach();
  }

  /**
   * Every result, whatever its request code, is passed to the stream after the superclass has
   * handled it.
   */
  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    this.activityResultStream.emit(new ActivityResultEvent(requestCode, resultCode, data));
  }

  @Override
  public final void onBackPressed() {
    // The router gets the first chance, and the default back handling runs only when it returns
    // false or when no router is attached.
    R router = this.ribView;
    if (router != null) {
      if (router == null) {
        Intrinsics.throwNpe();
      }
      if (router.handleBackPress()) {
        return;
      }
    }
    super.onBackPressed();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    androidx.fragment.app.FragmentManager supportFragmentManager = getSupportFragmentManager();
    Intrinsics.checkExpressionValueIsNotNull(supportFragmentManager, "supportFragmentManager");
    // On recreation the fragment manager restores the fragment under the same tag, so it is reused
    // instead of a second one being added.
    this.rib = (D) supportFragmentManager.findFragmentByTag(getRibTag());
    D fragment = this.rib;
    androidx.fragment.app.FragmentTransaction fragmentTransaction;
    if (fragment == null) {
      this.rib = createRib();
      fragmentTransaction = supportFragmentManager.beginTransaction();
      fragment = this.rib;
      if (fragment == null) {
        Intrinsics.throwNpe();
      }
      // commit() is asynchronous, so rib holds the new instance at once even though the fragment
      // is attached later.
      fragmentTransaction.add(fragment, getRibTag()).commit();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Detaches and clears the router, so back presses after this fall through to the default
    // handling.
    R router = this.ribView;
    if (router != null) {
      if (router == null) {
        Intrinsics.throwNpe();
      }
      router.dispatchDetach();
    }
    this.ribView = null;
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    Intrinsics.checkParameterIsNotNull(item, "item");
    // Every item is reported as consumed after being emitted, so the superclass never handles one.
    this.optionsItemRelay.emit(item);
    return true;
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    Intrinsics.checkParameterIsNotNull(permissions, "permissions");
    Intrinsics.checkParameterIsNotNull(grantResults, "grantResults");
    // Only code 101, used by requestPermissions, is handled; each permission gets one result, in
    // array order.
    if (requestCode == 101) {
      int numPermissions = permissions.length;
      for (int i = 0; i < numPermissions; i++) {
        // An empty grantResults, which happens when the request is cancelled, reports every
        // permission as denied.
        this.permissionResults.emit(new PermissionResult(permissions[i], grantResults.length != 0 && grantResults[i] == PackageManager.PERMISSION_GRANTED));
      }
    }
  }

  /**
   * Stops at the first name that is not granted; an empty array counts as all granted.
   */
  private final boolean arePermissionsGranted(String[] permissionNames) {
    for (String name : permissionNames) {
      if (this.permissionsHelper.checkSelfPermission(this, name) != PackageManager.PERMISSION_GRANTED) {
        return false;
      }
    }
    return true;
  }
}
