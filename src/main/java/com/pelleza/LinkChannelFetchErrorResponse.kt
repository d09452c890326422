package com.pelleza

import com.google.gson.annotations.SerializedName

/**
 * Why the channel could not be fetched, e.g. an unknown channel or a wrong secret.
 */
data class LinkChannelFetchErrorResponse(
    @SerializedName("error_code") val errorCode: String? = null,
    @SerializedName("error_message") val errorMessage: String? = null
)
