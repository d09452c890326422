/*
 * A Link result that can be passed through a Parcel. writeToParcel writes the five fields in
 * constructor order and the creator reads them back in that same order, so the two must change
 * together; CREATOR is the static field Android looks up to rebuild one.
 */
package com.pelleza.linkbase.models.connection

import android.os.Parcel
import android.os.Parcelable

data class LinkConnection(val publicToken: String,
                          val linkSessionId: String?,
                          val institutionId: String?,
                          val institutionName: String?,
                          val accounts: List<LinkAccount>) : Parcelable {
    /**
     * Represents a successful Link connection: the public token and the accounts the user chose
     */

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(publicToken)
        parcel.writeString(linkSessionId)
        parcel.writeString(institutionId)
        parcel.writeString(institutionName)
        parcel.writeTypedList(accounts)
    }

    class LinkConnectionCreator : Parcelable.Creator<LinkConnection> {
        override fun createFromParcel(parcel: Parcel): LinkConnection {
            // The !! turn a null token or a null account list into a NullPointerException, as the
            // constructor takes both as non-null.
            return LinkConnection(parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.createTypedArrayList(LinkAccount.CREATOR)!!)
        }

        override fun newArray(size: Int): Array<LinkConnection?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<LinkConnection> = LinkConnectionCreator()
    }
}
