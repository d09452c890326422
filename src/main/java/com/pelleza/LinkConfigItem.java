package com.pelleza;

import com.google.gson.annotations.SerializedName;

/**
 * One config item; an item with status 0 holds the analytics access token.
 */
public final class LinkConfigItem {
    @SerializedName("status")
    private final int status;
    @SerializedName("access_token")
    private final String accessToken;

    /**
     * Gson reads a missing status as 0 and a missing token as null.
     */
    public LinkConfigItem(int status, String accessToken) {
        this.status = status;
        this.accessToken = accessToken;
    }

    public final int getStatus() {
        return status;
    }

    public final String getAccessToken() {
        return accessToken;
    }
}
