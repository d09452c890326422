package com.pelleza.linkwebview;

import android.content.Intent;
import android.net.Uri;

import com.pelleza.ViewScopedPresenter;
import com.pelleza.linkbase.BasePlaid;
import com.pelleza.linkbase.models.connection.LinkCancellation;
import com.pelleza.linkbase.models.connection.LinkConnection;
import com.pelleza.linkbase.models.connection.PlaidError;

import kotlin.jvm.internal.Intrinsics;

/**
 * Finishes the Link flow with its result and opens external URLs.
 */
public final class LinkWebviewRouter extends ViewScopedPresenter<LinkWebviewRouter, LinkWebviewBuilder.Component,
        LinkWebviewInteractor, LinkWebview> {

  public LinkWebviewRouter(LinkWebviewBuilder.Component component, LinkWebviewInteractor interactor, LinkWebview view) {
    super(component, interactor, view);
  }

  /**
   * Back presses finish the flow with a cancellation.
   * - return true to indicate the press was handled
   */
  @Override
  public final boolean handleBackPress() {
    String value;
    // A null session value is replaced with an empty string; the other fields stay null.
    LinkCancellation linkCancellation =
            new LinkCancellation((value = getComponent().getSessionHolder().getLinkSessionId()) == null ? "":value, null, null,
                    null, null);
    finishWithCancellation(linkCancellation);
    return true;
  }

  /**
   * Ends the flow for this builder by finishing the activity and passing along the
   * connection information.
   */
  public final void finishWithConnection(LinkConnection linkConnection) {
    Intrinsics.checkParameterIsNotNull(linkConnection, "linkConnection");
    final Intent intent = new Intent();
    intent.putExtra("link_result", linkConnection);
    // Result codes: 100 for a connection, 101 for a cancellation, 102 for an error; all use the
    // "link_result" extra.
    finishWithResult(BasePlaid.RESULT_SUCCESS, intent);
  }

  public final void finishWithCancellation(LinkCancellation linkCancellation) {
    Intrinsics.checkParameterIsNotNull(linkCancellation, "linkCancellation");
    Intent intent = new Intent();
    intent.putExtra("link_result", linkCancellation);
    finishWithResult(BasePlaid.RESULT_CANCELLED, intent);
  }

  public final void finishWithError(PlaidError plaidError) {
    Intrinsics.checkParameterIsNotNull(plaidError, "plaidError");
    Intent intent = new Intent();
    intent.putExtra("link_result", plaidError);
    finishWithResult(BasePlaid.RESULT_EXIT, intent);
  }

  public final void finishWithException(Throwable exception) {
    Intrinsics.checkParameterIsNotNull(exception, "exception");
    // Turns any throwable into a PlaidError, so the caller always gets code 102.
    PlaidError plaidError = PlaidError.Companion.fromThrowable(exception);
    finishWithError(plaidError);
  }

  private void finishWithResult(int resultCode, Intent intent) {
    // The finish handler runs before the result is set and the activity is finished.
    getComponent().getFinishHandler().stopLoading();
    getComponent().getActivity().setResult(resultCode, intent);
    getComponent().getActivity().finish();
  }

  public final void openUrl(String url) {
    Intrinsics.checkParameterIsNotNull(url, "url");
    // Opens the URL with any app that handles ACTION_VIEW; with no such app, startActivity throws.
    Intent intent = new Intent("android.intent.action.VIEW");
    intent.setData(Uri.parse(url));
    getComponent().getActivity().startActivity(intent);
  }

  @Override
  protected final LinkWebviewRouter self() {
    return this; }
}
