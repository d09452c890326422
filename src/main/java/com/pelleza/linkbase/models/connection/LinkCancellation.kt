/*
 * Models what is reported when a user exits a link session. It is built from a string map of link
 * data and passed between Android components as a Parcelable. writeToParcel and createFromParcel
 * must keep the same five-field order, because the parcel stores values by position, not by name.
 */
package com.pelleza.linkbase.models.connection

import android.os.Parcel
import android.os.Parcelable

data class LinkCancellation(val linkSessionId: String,
                            val institutionId: String? = null,
                            val institutionName: String? = null,
                            val status: String? = null,
                            val exitStatus: String? = null) : Parcelable {
    /**
     * Represents data reported when a user cancels his/her link session
     */

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(linkSessionId)
        parcel.writeString(institutionId)
        parcel.writeString(institutionName)
        parcel.writeString(status)
        parcel.writeString(exitStatus)
    }

    class LinkCancellationCreator : Parcelable.Creator<LinkCancellation> {
        override fun createFromParcel(parcel: Parcel): LinkCancellation {
            // The session id comes first and is read back with !!, so it is always expected to be
            // non-null. The other four fields may be null.
            return LinkCancellation(parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<LinkCancellation?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        fun fromLinkData(linkData: Map<String, String>): LinkCancellation {
            // getValue throws NoSuchElementException when link_session_id is absent, while missing
            // optional keys become null.
            return LinkCancellation(linkData.getValue("link_session_id"),linkData["institution_id"],linkData["institution_name"],linkData["status"],linkData["exit_status"])
        }

        @JvmField val CREATOR: Parcelable.Creator<LinkCancellation> = LinkCancellationCreator()
    }
}
