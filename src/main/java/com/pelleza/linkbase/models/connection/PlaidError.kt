/*
 * An error that ended Link, passed through a Parcel as four nullable strings that writeToParcel
 * and createFromParcel handle in the same order. The webview client builds one from an exit that
 * carries an error code, and fromThrowable builds one for a failure inside the SDK.
 */
package com.pelleza.linkbase.models.connection

import android.os.Parcel
import android.os.Parcelable

data class PlaidError(val errorType: String?,
                      val errorCode: String?,
                      val errorMessage: String?,
                      val displayMessage: String?) : Parcelable {
    /**
     * Represents the error that ended a Link session
     */

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A null field is written as null and read back as null, so no field needs a default.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(errorType)
        parcel.writeString(errorCode)
        parcel.writeString(errorMessage)
        parcel.writeString(displayMessage)
    }

    class PlaidErrorCreator : Parcelable.Creator<PlaidError> {
        override fun createFromParcel(parcel: Parcel): PlaidError {
            return PlaidError(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<PlaidError?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        /**
         * An SDK-side failure: the throwable's class names the code and its message is kept.
         */
        fun fromThrowable(throwable: Throwable): PlaidError {
            // Example: IllegalStateException("boom") gives type INTERNAL_ERROR, code
            // IllegalStateException, message boom and a null display message.
            return PlaidError("INTERNAL_ERROR", throwable.javaClass.simpleName, throwable.message, null)
        }

        @JvmField val CREATOR: Parcelable.Creator<PlaidError> = PlaidErrorCreator()
    }
}
