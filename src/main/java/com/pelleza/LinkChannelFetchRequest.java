/*
 * Request body for a channel fetch, serialized by Gson under the snake_case keys in its
 * annotations. Public key, channel id and channel secret are required. The link ids and the
 * previous fetch id may be null, and equals, hashCode and toString cover all seven fields.
 */
package com.pelleza;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class LinkChannelFetchRequest {

  @SerializedName("public_key")
  private final String publicKey;

  @SerializedName("channel_id")
  private final String channelId;

  @SerializedName("channel_secret")
  private final String channelSecret;

  @SerializedName("link_open_id")
  private final String linkOpenId;

  @SerializedName("link_persistent_id")
  private final String linkPersistentId;

  @SerializedName("link_session_id")
  private final String linkSessionId;

  @SerializedName("previous_fetch_id")
  private final String previousFetchId;

  /**
   * The null checks throw at construction, so no request exists without a key, channel id or
   * secret.
   */
  public LinkChannelFetchRequest(String public_key, String channel_id, String channel_secret, String linkOpenId, String linkPersistentId, String linkSessionId, String previousFetchId) {
    Intrinsics.checkParameterIsNotNull(public_key, "public_key");
    Intrinsics.checkParameterIsNotNull(channel_id, "channel_id");
    Intrinsics.checkParameterIsNotNull(channel_secret, "channel_secret");
    this.publicKey = public_key;
    this.channelId = channel_id;
    this.channelSecret = channel_secret;
    this.linkOpenId = linkOpenId;
    this.linkPersistentId = linkPersistentId;
    this.linkSessionId = linkSessionId;
    this.previousFetchId = previousFetchId;
  }

  /**
   * Bits 8, 16, 32 and 64 of mask replace linkOpenId, linkPersistentId, linkSessionId and
   * previousFetchId with null; the three required fields have no default. For example, mask 72 (8
   * + 64) nulls linkOpenId and previousFetchId and keeps the other two.
   */
  public LinkChannelFetchRequest(String publicKey, String channelId, String channelSecret, String linkOpenId, String linkPersistentId, String linkSessionId, String previousFetchId, int mask, DefaultConstructorMarker marker) {
    this(publicKey, channelId, channelSecret, (mask & 8) != 0 ? null : linkOpenId, (mask & 16) != 0 ? null : linkPersistentId,
      (mask & 32) != 0 ? null : linkSessionId, (mask & 64) != 0 ? null : previousFetchId);
  }

  @Override
  public final boolean equals(Object other) {
    // Identity returns true at once; otherwise every field must match, and two nulls count as
    // equal.
    if (this != other) {
      if (!(other instanceof LinkChannelFetchRequest)) {
        return false;
      }
      LinkChannelFetchRequest o = (LinkChannelFetchRequest) other;
      if (!(Intrinsics.areEqual(this.publicKey, o.publicKey) && Intrinsics.areEqual(this.channelId, o.channelId) && Intrinsics.areEqual(this.channelSecret, o.channelSecret)
        && Intrinsics.areEqual(this.linkOpenId, o.linkOpenId) && Intrinsics.areEqual(this.linkPersistentId, o.linkPersistentId))) {
        return false;
      }
      if (!Intrinsics.areEqual(this.linkSessionId, o.linkSessionId)) {
        return false;
      }
      if (!Intrinsics.areEqual(this.previousFetchId, o.previousFetchId)) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // Each field's hash, or 0 for null, is added to the running result, which is multiplied by 31
    // before the next field; the last field is added without a multiply. With only previousFetchId
    // set to "a", the result is 97, its hash, and int overflow wraps silently.
    int lastHash = 0;
    String value = this.publicKey;
    int result = (value != null ? value.hashCode() : 0) * 31;
    value = this.channelId;
    result = (result + (value != null ? value.hashCode() : 0)) * 31;
    value = this.channelSecret;
    result = (result + (value != null ? value.hashCode() : 0)) * 31;
    value = this.linkOpenId;
    result = (result + (value != null ? value.hashCode() : 0)) * 31;
    value = this.linkPersistentId;
    result = (result + (value != null ? value.hashCode() : 0)) * 31;
    value = this.linkSessionId;
    result = (result + (value != null ? value.hashCode() : 0)) * 31;
    value = this.previousFetchId;
    if (value != null) {
      lastHash = value.hashCode();
    }
    return result + lastHash;
  }

  @Override
  public final String toString() {
    return "LinkChannelFetchRequest(public_key=" + this.publicKey + ", channel_id=" + this.channelId + ", channel_secret=" + this.channelSecret + ", link_open_id=" + this.linkOpenId + ", link_persistent_id=" + this.linkPersistentId + ", link_session_id=" + this.linkSessionId + ", previous_fetch_id=" + this.previousFetchId + ")";
  }
}
