package com.pelleza;

import c.f.b.g;
import c.f.b.h;
import com.google.b.a.c_2;

/**
 * JSON body for a channel fetch; the annotations give the wire names of the fields.
 */
public final class LinkChannelFetchRequest {

  @c_2(a = "public_key")
  private final String publicKey;

  @c_2(a = "channel_id")
  private final String channelId;

  @c_2(a = "channel_secret")
  private final String channelSecret;

  @c_2(a = "link_open_id")
  private final String linkOpenId;

  @c_2(a = "link_persistent_id")
  private final String linkPersistentId;

  @c_2(a = "link_session_id")
  private final String linkSessionId;

  @c_2(a = "previous_fetch_id")
  private final String previousFetchId;

  /**
   * Key, channel id and secret are required; the link ids and previousFetchId may be null.
   */
  public LinkChannelFetchRequest(String public_key, String channel_id, String channel_secret, String linkOpenId, String linkPersistentId, String linkSessionId, String previousFetchId) {
    h.c(public_key, "public_key");
    h.c(channel_id, "channel_id");
    h.c(channel_secret, "channel_secret");
    this.publicKey = public_key;
    this.channelId = channel_id;
    this.channelSecret = channel_secret;
    this.linkOpenId = linkOpenId;
    this.linkPersistentId = linkPersistentId;
    this.linkSessionId = linkSessionId;
    this.previousFetchId = previousFetchId;
  }

  /**
   * Each mask bit marks an argument that was not supplied and becomes null: 8 open id, 16
   * persistent id, 32 session id, 64 previousFetchId.
   */
  public LinkChannelFetchRequest(String publicKey, String channelId, String channelSecret, String linkOpenId, String linkPersistentId, String linkSessionId, String previousFetchId, int mask, g marker) {
    this(publicKey, channelId, channelSecret, (mask & 8) != 0 ? null : linkOpenId, (mask & 16) != 0 ? null : linkPersistentId,
      (mask & 32) != 0 ? null : linkSessionId, (mask & 64) != 0 ? null : previousFetchId);
  }

  /**
   * Value equality over all seven fields, with two nulls counting as equal.
   */
  @Override
  public final boolean equals(Object other) {
    if (this != other) {
      if (!(other instanceof LinkChannelFetchRequest)) {
        return false;
      }
      LinkChannelFetchRequest o = (LinkChannelFetchRequest) other;
      if (!(h.a(this.publicKey, (Object) o.publicKey) && h.a(this.channelId, (Object) o.channelId) && h.a(this.channelSecret, (Object) o.channelSecret)
        && h.a(this.linkOpenId, (Object) o.linkOpenId) && h.a(this.linkPersistentId, (Object) o.linkPersistentId))) {
        return false;
      }
      if (!h.a(this.linkSessionId, (Object) o.linkSessionId)) {
        return false;
      }
      if (!h.a(this.previousFetchId, (Object) o.previousFetchId)) {
        return false;
      }
    }
    return true;
  }

  /**
   * Standard 31-multiplier hash over the fields in declaration order, with null counted as 0; it
   * must stay consistent with equals.
   */
  @Override
  public final int hashCode() {
    int i = 0;
    String str = this.publicKey;
    int result = (str != null ? str.hashCode() : 0) * 31;
    str = this.channelId;
    result = (result + (str != null ? str.hashCode() : 0)) * 31;
    str = this.channelSecret;
    result = (result + (str != null ? str.hashCode() : 0)) * 31;
    str = this.linkOpenId;
    result = (result + (str != null ? str.hashCode() : 0)) * 31;
    str = this.linkPersistentId;
    result = (result + (str != null ? str.hashCode() : 0)) * 31;
    str = this.linkSessionId;
    result = (result + (str != null ? str.hashCode() : 0)) * 31;
    str = this.previousFetchId;
    if (str != null) {
      i = str.hashCode();
    }
    return result + i;
  }

  @Override
  public final String toString() {
    // The output includes channel_secret, so keep it out of logs.
    return "LinkChannelFetchRequest(public_key=" + this.publicKey + ", channel_id=" + this.channelId + ", channel_secret=" + this.channelSecret + ", link_open_id=" + this.linkOpenId + ", link_persistent_id=" + this.linkPersistentId + ", link_session_id=" + this.linkSessionId + ", previous_fetch_id=" + this.previousFetchId + ")";
  }
}
