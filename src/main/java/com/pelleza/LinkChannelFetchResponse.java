/*
 * Gson model for a channel fetch reply that holds a success response, an error response or
 * neither, both nullable, with value equality over the pair.
 */
package com.pelleza;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class LinkChannelFetchResponse {

  @SerializedName("linkChannelFetchSuccessResponse")
  private final LinkChannelFetchSuccessResponse successResponse;

  @SerializedName("linkChannelFetchErrorResponse")
  private final LinkChannelFetchErrorResponse errorResponse;

  static {
    new LinkChannelFetchResponseCompanion(null);
  }

  public LinkChannelFetchResponse(LinkChannelFetchSuccessResponse successResponse, LinkChannelFetchErrorResponse errorResponse) {
    this.successResponse = successResponse;
    this.errorResponse = errorResponse;
  }

  /**
   * Bit 1 of mask nulls successResponse and bit 2 nulls errorResponse.
   */
  public LinkChannelFetchResponse(LinkChannelFetchSuccessResponse successResponse, LinkChannelFetchErrorResponse errorResponse, int mask, DefaultConstructorMarker marker) {
    this((mask & 1) != 0 ? null : successResponse, (mask & 2) != 0 ? null : errorResponse);
  }

  /**
   * Passes mask 3, so both parts are null; Gson can use this no-argument constructor when it
   * builds an instance.
   */
  public LinkChannelFetchResponse() {
    this(null, null, 3, null);
  }

  @Override
  public final boolean equals(Object other) {
    if (this != other) {
      if (!(other instanceof LinkChannelFetchResponse)) {
        return false;
      }
      LinkChannelFetchResponse o = (LinkChannelFetchResponse) other;
      // Both parts are compared with null-safe equality, so two responses whose parts are both
      // null are equal.
      if (!(Intrinsics.areEqual(this.successResponse, o.successResponse) && Intrinsics.areEqual(this.errorResponse, o.errorResponse))) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // Computed as successHash * 31 + errorHash, with 0 for null. An empty response hashes to 0,
    // and one with only an error part hashes to that part's hash.
    int lastHash = 0;
    LinkChannelFetchSuccessResponse success = this.successResponse;
    int result = (success != null ? success.hashCode() : 0) * 31;
    LinkChannelFetchErrorResponse error = this.errorResponse;
    if (error != null) {
      lastHash = error.hashCode();
    }
    return result + lastHash;
  }

  public final LinkChannelFetchErrorResponse getErrorResponse() {
    return this.errorResponse;
  }

  public final LinkChannelFetchSuccessResponse getSuccessResponse() {
    return this.successResponse;
  }

  @Override
  public final String toString() {
    return "LinkChannelFetchResponse(linkChannelFetchSuccessResponse=" + this.successResponse + ", linkChannelFetchErrorResponse=" + this.errorResponse + ")";
  }

  public static final class LinkChannelFetchResponseCompanion {
    private LinkChannelFetchResponseCompanion() {
    }

    public LinkChannelFetchResponseCompanion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
