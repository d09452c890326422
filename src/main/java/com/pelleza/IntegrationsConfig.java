package com.pelleza;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The analytics destinations an event goes on to: all of them, and the collector's own store.
 */
public final class IntegrationsConfig {
  @SerializedName("All")
  private final boolean all;
  @SerializedName("Segment.io")
  private final boolean segment;

  public IntegrationsConfig(boolean all, boolean segment) {
    this.all = all;
    this.segment = segment;
  }

  /**
   * Mask bits 1 and 2 mark all and segment as not supplied: each defaults to true.
   */
  public IntegrationsConfig(boolean all, boolean segment, int mask, DefaultConstructorMarker marker) {
    // Bit 1 covers all and bit 2 segment. For example, mask 3 gives (true, true) whatever was
    // passed, and mask 2 keeps all as passed.
    this((mask & 1) != 0 ? true : all, (mask & 2) != 0 ? true : segment);
  }

  @Override
  public final boolean equals(Object other) {
    return this == other || (other instanceof IntegrationsConfig && this.all == ((IntegrationsConfig) other).all && this.segment == ((IntegrationsConfig) other).segment);
  }

  @Override
  public final int hashCode() {
    // Uses the same fields as equals, so equal configs hash alike. For example, (true, false)
    // hashes to 1 * 31 + 0 = 31.
    return (this.all ? 1 : 0) * 31 + (this.segment ? 1 : 0);
  }
}
