/*
 * Gson model for the text of a routing number pane: a title, a message and a submit button label,
 * compared and hashed by value.
 */
package com.pelleza;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class LinkCustomizationRoutingNumberPane {

  /**
   * No constructor or setter here assigns these fields; they get values when Gson sets them by
   * reflection.
   */
  @SerializedName("title")
  private String title;

  @SerializedName("message")
  private String message;

  @SerializedName("submitButton")
  private String submitButton;

  @Override
  public final boolean equals(Object other) {
    if (this != other) {
      if (!(other instanceof LinkCustomizationRoutingNumberPane)) {
        return false;
      }
      LinkCustomizationRoutingNumberPane o = (LinkCustomizationRoutingNumberPane) other;
      if (!(Intrinsics.areEqual(this.title, o.title) && Intrinsics.areEqual(this.message, o.message))) {
        return false;
      }
      if (!Intrinsics.areEqual(this.submitButton, o.submitButton)) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // The hash is (titleHash * 31 + messageHash) * 31 + submitButtonHash, with 0 for each null
    // field.
    int lastHash = 0;
    String value = this.title;
    int result = (value != null ? value.hashCode() : 0) * 31;
    value = this.message;
    result = (result + (value != null ? value.hashCode() : 0)) * 31;
    value = this.submitButton;
    if (value != null) {
      lastHash = value.hashCode();
    }
    return result + lastHash;
  }

  @Override
  public final String toString() {
    return "LinkCustomizationRoutingNumberPane(title=" + this.title + ", message=" + this.message + ", submitButton=" + this.submitButton + ")";
  }
}
