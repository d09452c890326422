/*
 * Serializable, Gson-mapped user record of four optional strings and a map of extra data, compared
 * by value. The mask constructor nulls out chosen arguments, and the no-argument constructor uses
 * it to build a user with every field null.
 */
package com.pelleza;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class User implements Serializable {
    @SerializedName("id")
    private final String id;
    @SerializedName("username")
    private final String username;
    @SerializedName("ipAddress")
    private final String ipAddress;
    @SerializedName("email")
    private final String email;
    @SerializedName("data")
    private final Map<String, Object> data;



    /**
     * Accepts any map with Object-compatible values and stores it under a cast, without copying;
     * every argument may be null.
     */
    public User(final String id, final String username, final String ipAddress, final String email, final Map<String, ? extends Object> data) {
        super();
        this.id = id;
        this.username = username;
        this.ipAddress = ipAddress;
        this.email = email;
        this.data = (Map<String, Object>)data;
    }



    // Each set bit in mask replaces the matching argument with null.
    public User(final String id, final String username, final String ipAddress, final String email, final Map data, final int mask, final DefaultConstructorMarker marker) {
        // Bits run 0x1 for id, 0x2 username, 0x4 ipAddress, 0x8 email and 0x10 data; for example
        // mask 0x6 keeps id, email and data but nulls username and ipAddress.
        this((mask & 0x1) != 0x0 ? null : id,
                (mask & 0x2) != 0x0 ? null : username,
                (mask & 0x4) != 0x0 ? null : ipAddress,
                (mask & 0x8) != 0x0 ? null : email,
                (mask & 0x10) != 0x0 ? null : data);
    }

    public User() {
        // Mask 31 is 0x1F, setting all five bits, so each field becomes null regardless of the
        // nulls passed here.
        this(null, null, null, null, null, 31, null);
    }



    /**
     * Compares all five fields with null-safe equality, so two empty users are equal; data maps
     * compare by their own equals.
     */
    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof User) {
                final User user = (User)other;
                if (Intrinsics.areEqual(this.id, user.id) && Intrinsics.areEqual(this.username, user.username) && Intrinsics.areEqual(this.ipAddress, user.ipAddress) && Intrinsics.areEqual(this.email, user.email) && Intrinsics.areEqual(this.data, user.data)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Folds field hashes as (((id*31+username)*31+ipAddress)*31+email)*31+data, in the same order
     * equals checks them, with null fields counting as zero; an all-null user hashes to 0.
     */
    @Override
    public final int hashCode() {
        String value = this.id;
        int dataHash = 0;
        int hashCode;
        if (value != null) {
            hashCode = value.hashCode();
        }
        else {
            hashCode = 0;
        }
        int result = hashCode * 31;
        value = this.username;
        if (value != null) {
            hashCode = value.hashCode();
        }
        else {
            hashCode = 0;
        }
        result = (result + hashCode) * 31;
        value = this.ipAddress;
        if (value != null) {
            hashCode = value.hashCode();
        }
        else {
            hashCode = 0;
        }
        result = (result + hashCode) * 31;
        value = this.email;
        if (value != null) {
            hashCode = value.hashCode();
        }
        else {
            hashCode = 0;
        }
        result = (result + hashCode) * 31;
        final Map<String, Object> data = this.data;
        if (data != null) {
            dataHash = data.hashCode();
        }
        return result + dataHash;
    }

    @Override
    public final String toString() {
        return "User(id=" + this.id + ", username=" + this.username + ", ipAddress=" + this.ipAddress + ", email=" + this.email + ", data=" + this.data + ")";
    }
}
