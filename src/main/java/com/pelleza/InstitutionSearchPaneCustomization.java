/*
 * Gson-mapped set of five text strings for the institution search pane, compared by value across
 * all five.
 */
package com.pelleza;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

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



    /**
     * Compares fields in the order exitButton, placeholder, initialMessage, noResultsMessage,
     * timeoutMessage, treating two nulls as equal; hashCode and toString follow that same order.
     */
    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            InstitutionSearchPaneCustomization customization;
            if ((other instanceof InstitutionSearchPaneCustomization)) {
                customization = (InstitutionSearchPaneCustomization) other;
                if (Intrinsics.areEqual(this.exitButton, customization.exitButton) && Intrinsics.areEqual(this.placeholder, customization.placeholder) && Intrinsics.areEqual(this.initialMessage, customization.initialMessage) && Intrinsics.areEqual(this.noResultsMessage, customization.noResultsMessage) && Intrinsics.areEqual(this.timeoutMessage, customization.timeoutMessage)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Folds the five field hashes as ((((a*31+b)*31+c)*31+d)*31+e), with nulls counting as zero
     * and int overflow wrapping; all fields null gives 0.
     */
    @Override
    public final int hashCode() {
        int result;
        String text = this.exitButton;
        int timeoutHash = 0;
        if (text != null) {
            result = text.hashCode();
        } else {
            result = 0;
        }
        // Multiplying before adding the next field makes the result depend on field order, so two
        // swapped texts hash differently.
        result *= 31;
        text = this.placeholder;
        int fieldHash;
        if (text != null) {
            fieldHash = text.hashCode();
        } else {
            fieldHash = 0;
        }
        result = (result + fieldHash) * 31;
        text = this.initialMessage;
        if (text != null) {
            fieldHash = text.hashCode();
        } else {
            fieldHash = 0;
        }
        result = (result + fieldHash) * 31;
        text = this.noResultsMessage;
        if (text != null) {
            fieldHash = text.hashCode();
        } else {
            fieldHash = 0;
        }
        result = (result + fieldHash) * 31;
        // The last field is added without a further multiply, which completes the same fold used
        // for the fields above.
        String timeout = this.timeoutMessage;
        if (timeout != null) {
            timeoutHash = timeout.hashCode();
        }
        return result + timeoutHash;
    }

    /**
     * The label reads LinkCustomizationInstitutionSearchPane rather than the class name, which
     * matters when searching logs.
     */
    @Override
    public final String toString() {
        return "LinkCustomizationInstitutionSearchPane(exitButton=" + this.exitButton + ", placeholder=" + this.placeholder + ", initialMessage=" + this.initialMessage + ", noResultsMessage=" + this.noResultsMessage + ", timeoutMessage=" + this.timeoutMessage + ")";
    }
}
