/*
 * Gson-mapped pair of color strings for global styling, with value equality over both fields.
 */
package com.pelleza;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class GlobalCustomization {
    @SerializedName("highlightColor")
    private String highlightColor;
    @SerializedName("overlayBackgroundColor")
    private String overlayBackgroundColor;



    /**
     * Two instances are equal when both color strings match, nulls included; hashCode uses the
     * same two fields so the two methods stay consistent.
     */
    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            GlobalCustomization customization;
            if ((other instanceof GlobalCustomization)) {
                customization = (GlobalCustomization) other;
                if (Intrinsics.areEqual(this.highlightColor, customization.highlightColor) && Intrinsics.areEqual(this.overlayBackgroundColor, customization.overlayBackgroundColor)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Combines the fields as 31 times the highlight hash plus the overlay hash, with a null field
     * counting as zero; both null gives 0.
     */
    @Override
    public final int hashCode() { 
        int result;
        int overlayHash = 0;
        String color = this.highlightColor; 
        if (color != null) {
            result = color.hashCode();
        } else { 
            result = 0;
        } 
        result *= 31;
        color = this.overlayBackgroundColor; 
        if (color != null) {
            overlayHash = color.hashCode();
        } 
        return result + overlayHash;
    } 

    /**
     * The label reads LinkCustomizationGlobal, so log lines show that name rather than the class
     * name.
     */
    @Override
    public final String toString() {
        return "LinkCustomizationGlobal(highlightColor=" + this.highlightColor + ", overlayBackgroundColor=" + this.overlayBackgroundColor + ")";
    }
}
