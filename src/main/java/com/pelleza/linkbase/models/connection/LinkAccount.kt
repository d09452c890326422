package com.pelleza.linkbase.models.connection

import android.os.Parcel
import android.os.Parcelable
import com.pelleza.AccountData

data class LinkAccount(val accountId: String,
                       val accountName: String?,
                       val accountNumber: String?,
                       val accountType: String?,
                       val accountSubType: String?,
                       val verificationStatus: String?) : Parcelable {
    /**
     * Represents a Link account
     *
     * @param accountId account id
     * @param accountName name of the account
     * @param accountNumber number of the account
     * @param accountType type of the account
     * @param accountSubType subtype of the account
     * @param verificationStatus verification status of the account
     */

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in constructor order; createFromParcel must read them back in exactly
     * this order, or values land in the wrong properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accountId)
        parcel.writeString(accountName)
        parcel.writeString(accountNumber)
        parcel.writeString(accountType)
        parcel.writeString(accountSubType)
        parcel.writeString(verificationStatus)
    }

    class LinkAccountCreator : Parcelable.Creator<LinkAccount> {
        override fun createFromParcel(parcel: Parcel): LinkAccount {
            // The first string is accountId, which writeToParcel always writes non-null, so the !!
            // only fails on a parcel not produced by this class.
            return LinkAccount(parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<LinkAccount?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        fun fromAccount(account: AccountData): LinkAccount {
            // Name and number come from optional metadata and become null when it is absent.
            return LinkAccount(account.accountId(), account.metadata()?.name(), account.metadata()?.number(), account.type(), account.subtype(), account.verificationStatus())
        }

        @JvmField val CREATOR: Parcelable.Creator<LinkAccount> = LinkAccountCreator()
    }
}
