package com.pelleza;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * Text overrides for the institution search pane; any field may be null.
 */
public final class InstitutionSearchPaneCustomization {
    @SerializedName("exitButton")
    private String exitButton;
    @SerializedName("initialMessage")
    private String initialMessage;
    @SerializedName("noResultsMessage")
    private String noResultsMessage;
    @SerializedName("placeholder")
    private String placeholder;
    @SerializedName("timeoutMessage")
    private String timeoutMessage;



    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            InstitutionSearchPaneCustomization loanCustomization;
            if ((other instanceof InstitutionSearchPaneCustomization)) {
                loanCustomization = (InstitutionSearchPaneCustomization) other;
                if (Intrinsics.areEqual(this.exitButton, loanCustomization.exitButton) && Intrinsics.areEqual(this.placeholder, loanCustomization.placeholder) && Intrinsics.areEqual(this.initialMessage, loanCustomization.initialMessage) && Intrinsics.areEqual(this.noResultsMessage, loanCustomization.noResultsMessage) && Intrinsics.areEqual(this.timeoutMessage, loanCustomization.timeoutMessage)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result;
        String str = this.exitButton;
        int timeoutHash = 0;
        if (str != null) {
            result = str.hashCode();
        } else {
            result = 0;
        }
        result *= 31;
        str = this.placeholder;
        int fieldHash;
        if (str != null) {
            fieldHash = str.hashCode();
        } else {
            fieldHash = 0;
        }
        result = (result + fieldHash) * 31;
        str = this.initialMessage;
        if (str != null) {
            fieldHash = str.hashCode();
        } else {
            fieldHash = 0;
        }
        result = (result + fieldHash) * 31;
        str = this.noResultsMessage;
        if (str != null) {
            fieldHash = str.hashCode();
        } else {
            fieldHash = 0;
        }
        result = (result + fieldHash) * 31;
        String timeout = this.timeoutMessage;
        if (timeout != null) {
            timeoutHash = timeout.hashCode();
        }
        return result + timeoutHash;
    }

    @Override
    public final String toString() {
        return "LinkCustomizationInstitutionSearchPane(exitButton=" + this.exitButton + ", placeholder=" + this.placeholder + ", initialMessage=" + this.initialMessage + ", noResultsMessage=" + this.noResultsMessage + ", timeoutMessage=" + this.timeoutMessage + ")";
    }
}
