/*
 * Gson request body describing one screen event, implementing Marker. Only name and type must be
 * non-null; the other six fields are optional, and equals, hashCode and toString cover all eight.
 */
package com.pelleza;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

public final class ScreenBody implements Marker {
  @SerializedName("anonymousId")
  private final String anonymousId;
  @SerializedName("context")
  private final EventContext context;
  @SerializedName("integrations")
  private final IntegrationsConfig integrations;
  @SerializedName("timestamp")
  private final String timestamp;
  @SerializedName("name")
  private final String name;
  @SerializedName("properties")
  private final Map<String, String> properties;
  @SerializedName("type")
  private final String type;
  @SerializedName("userId")
  private final String userId;

  /**
   * The null checks throw on a null name or type. The mask constructor always passes a type when
   * bit 64 is set, so with that bit name is the only argument that must be non-null.
   */
  public ScreenBody(String anonymousId, EventContext context, IntegrationsConfig integrations, String timestamp, String name, Map<String, String> properties, String type, String userId) {
    Intrinsics.checkParameterIsNotNull(name, "name");
    Intrinsics.checkParameterIsNotNull(type, "type");
    this.anonymousId = anonymousId;
    this.context = context;
    this.integrations = integrations;
    this.timestamp = timestamp;
    this.name = name;
    this.properties = properties;
    this.type = type;
    this.userId = userId;
  }

  /**
   * Each set bit of mask replaces one argument with its default: bits 1, 2, 8, 32 and 128 set
   * anonymousId, context, timestamp, properties and userId to null, bit 4 gives a new
   * IntegrationsConfig(false, false, 3, null), and bit 64 sets type to "screen". Bit 16 is not
   * checked, so name is always taken as passed. For example, mask 68 (4 + 64) fills in
   * integrations and sets type to "screen".
   */
  public ScreenBody(String anonymousId, EventContext context, IntegrationsConfig integrations, String timestamp, String name, Map properties, String type, String userId, int mask, DefaultConstructorMarker marker) {
    this((mask & 1) != 0 ? null : anonymousId, (mask & 2) != 0 ? null : context,
      (mask & 4) != 0 ? new IntegrationsConfig(false, false, 3, null) : integrations, (mask & 8) != 0 ? null : timestamp, name,
      (mask & 32) != 0 ? null : properties, (mask & 64) != 0 ? "screen" : type, (mask & 128) != 0 ? null : userId);
  }

  @Override
  public final boolean equals(Object other) {
    // Fields are compared in declaration order with null-safe equality, and the first mismatch
    // returns false.
    if (this != other) {
      if (!(other instanceof ScreenBody)) {
        return false;
      }
      ScreenBody o = (ScreenBody) other;
      if (!Intrinsics.areEqual(this.anonymousId, o.anonymousId)) {
        return false;
      }
      if (!Intrinsics.areEqual(this.context, o.context)) {
        return false;
      }
      if (!Intrinsics.areEqual(this.integrations, o.integrations)) {
        return false;
      }
      if (!Intrinsics.areEqual(this.timestamp, o.timestamp)) {
        return false;
      }
      if (!Intrinsics.areEqual(this.name, o.name)) {
        return false;
      }
      if (!Intrinsics.areEqual(this.properties, o.properties)) {
        return false;
      }
      if (!Intrinsics.areEqual(this.type, o.type)) {
        return false;
      }
      if (!Intrinsics.areEqual(this.userId, o.userId)) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // The same 31-multiplier fold as the other models runs over eight fields. The last field,
    // userId, is added without a final multiply, so a userId of "a" adds exactly 97 to the result.
    int lastHash = 0;
    String value = this.anonymousId;
    int result = (value != null ? value.hashCode() : 0) * 31;
    EventContext eventContext = this.context;
    result = (result + (eventContext != null ? eventContext.hashCode() : 0)) * 31;
    IntegrationsConfig integrationsConfig = this.integrations;
    result = (result + (integrationsConfig != null ? integrationsConfig.hashCode() : 0)) * 31;
    value = this.timestamp;
    result = (result + (value != null ? value.hashCode() : 0)) * 31;
    value = this.name;
    result = (result + (value != null ? value.hashCode() : 0)) * 31;
    Map map = this.properties;
    result = (result + (map != null ? map.hashCode() : 0)) * 31;
    value = this.type;
    result = (result + (value != null ? value.hashCode() : 0)) * 31;
    value = this.userId;
    if (value != null) {
      lastHash = value.hashCode();
    }
    return result + lastHash;
  }

  @Override
  public final String toString() {
    return "ScreenBody(anonymousId=" + this.anonymousId + ", context=" + this.context + ", integrations=" + this.integrations + ", timestamp=" + this.timestamp + ", name=" + this.name + ", properties=" + this.properties + ", type=" + this.type + ", userId=" + this.userId + ")";
  }
}
