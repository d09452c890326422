/*
 * Immutable account value that Gson reads from the Link page's JSON. The @SerializedName keys id,
 * meta, type, subtype and verification_status fill the fields, and meta is itself an object with
 * name and number.
 */
package com.pelleza;

import com.google.gson.annotations.SerializedName;

/**
 * An account as the Link page reports it; any field may be null.
 */
public final class AccountData {
  /**
   * The JSON key comes from the annotation, not the field name: renaming accountId leaves parsing
   * unchanged, but changing "id" does not.
   */
  @SerializedName("id")
  private final String accountId;
  @SerializedName("meta")
  private final Metadata metadata;
  @SerializedName("type")
  private final String type;
  @SerializedName("subtype")
  private final String subtype;
  @SerializedName("verification_status")
  private final String verificationStatus;

  public AccountData(String accountId, Metadata metadata, String type, String subtype, String verificationStatus) {
    this.accountId = accountId;
    this.metadata = metadata;
    this.type = type;
    this.subtype = subtype;
    this.verificationStatus = verificationStatus;
  }

  public final String accountId() {
    return this.accountId;
  }

  public final Metadata metadata() {
    return this.metadata;
  }

  public final String type() {
    return this.type;
  }

  public final String subtype() {
    return this.subtype;
  }

  public final String verificationStatus() {
    return this.verificationStatus;
  }

  /**
   * The account's display name and (masked) number.
   */
  public static final class Metadata {
    /**
     * These keys are read inside the nested "meta" object.
     */
    @SerializedName("name")
    private final String name;
    @SerializedName("number")
    private final String number;

    public Metadata(String name, String number) {
      this.name = name;
      this.number = number;
    }

    public final String name() {
      return this.name;
    }

    public final String number() {
      return this.number;
    }
  }
}
