package com.pelleza;

import c.f.b.h;
import com.google.b.a.c_2;

/**
 * Mutable JSON model for the routing number pane text; any field may be null.
 */
public final class LinkCustomizationRoutingNumberPane {

  @c_2(a = "title")
  private String title;

  @c_2(a = "message")
  private String message;

  @c_2(a = "submitButton")
  private String submitButton;

  /**
   * Equal when title, message and submitButton all match; nulls compare equal.
   */
  @Override
  public final boolean equals(Object other) {
    if (this != other) {
      if (!(other instanceof LinkCustomizationRoutingNumberPane)) {
        return false;
      }
      LinkCustomizationRoutingNumberPane o = (LinkCustomizationRoutingNumberPane) other;
      if (!(h.a(this.title, (Object) o.title) && h.a(this.message, (Object) o.message))) {
        return false;
      }
      if (!h.a(this.submitButton, (Object) o.submitButton)) {
        return false;
      }
    }
    return true;
  }

  /**
   * 31-multiplier hash over the three fields, with null counted as 0.
   */
  @Override
  public final int hashCode() {
    int i = 0;
    String str = this.title;
    int result = (str != null ? str.hashCode() : 0) * 31;
    str = this.message;
    result = (result + (str != null ? str.hashCode() : 0)) * 31;
    str = this.submitButton;
    if (str != null) {
      i = str.hashCode();
    }
    return result + i;
  }

  @Override
  public final String toString() {
    return "LinkCustomizationRoutingNumberPane(title=" + this.title + ", message=" + this.message + ", submitButton=" + this.submitButton + ")";
  }
}
