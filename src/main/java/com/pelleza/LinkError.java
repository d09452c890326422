/*
 * Gson model of an API error body with four optional string fields, read through getters. The
 * masked constructor lets callers pass only some fields and nulls the rest. For example, mask 0x6
 * keeps errorType and displayMessage and nulls errorMessage and errorCode.
 */
package com.pelleza;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * An API error, as the error body carries it; any field may be null.
 */
public final class LinkError {
    @SerializedName("error_type")
    private final String errorType;
    @SerializedName("error_message")
    private final String errorMessage;
    @SerializedName("error_code")
    private final String errorCode;
    @SerializedName("display_message")
    private final String displayMessage;

    public LinkError(String errorType, String errorMessage, String errorCode, String displayMessage) {
        this.errorType = errorType;
        this.errorMessage = errorMessage;
        this.errorCode = errorCode;
        this.displayMessage = displayMessage;
    }

    // Each set bit in mask replaces the matching argument with null.
    public LinkError(String errorType, String errorMessage, String errorCode, String displayMessage, int mask, DefaultConstructorMarker marker) {
        // The bits follow parameter order: 0x1 type, 0x2 message, 0x4 code, 0x8 display message.
        // The marker argument is never read.
        this((mask & 0x1) != 0x0 ? null : errorType,
                (mask & 0x2) != 0x0 ? null : errorMessage,
                (mask & 0x4) != 0x0 ? null : errorCode,
                (mask & 0x8) != 0x0 ? null : displayMessage);
    }

    public final String getErrorType() {
        return errorType;
    }

    public final String getErrorMessage() {
        return errorMessage;
    }

    public final String getErrorCode() {
        return errorCode;
    }

    public final String getDisplayMessage() {
        return displayMessage;
    }
}
