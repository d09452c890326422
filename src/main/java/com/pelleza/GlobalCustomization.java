package com.pelleza;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * Colors for global customization; equality and hashing compare both fields, and a null field
 * counts as equal to another null.
 */
public final class GlobalCustomization {
    @SerializedName("highlightColor")
    private String highlightColor;
    @SerializedName("overlayBackgroundColor")
    private String overlayBackgroundColor;



    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            GlobalCustomization loanCustomization;
            if ((other instanceof GlobalCustomization)) {
                loanCustomization = (GlobalCustomization) other;
                if (Intrinsics.areEqual(this.highlightColor, loanCustomization.highlightColor) && Intrinsics.areEqual(this.overlayBackgroundColor, loanCustomization.overlayBackgroundColor)) {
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
        int overlayHash = 0;
        String str = this.highlightColor; 
        if (str != null) {
            result = str.hashCode();
        } else { 
            result = 0;
        } 
        result *= 31;
        str = this.overlayBackgroundColor; 
        if (str != null) {
            overlayHash = str.hashCode();
        } 
        return result + overlayHash;
    } 

    @Override
    public final String toString() {
        return "LinkCustomizationGlobal(highlightColor=" + this.highlightColor + ", overlayBackgroundColor=" + this.overlayBackgroundColor + ")";
    }
}
