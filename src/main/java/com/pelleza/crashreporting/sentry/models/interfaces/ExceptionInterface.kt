package com.pelleza.crashreporting.sentry.models.interfaces

import com.google.gson.annotations.SerializedName

/**
 * The exception of a Sentry event: its class name and message.
 */
data class ExceptionInterface(@SerializedName("type") val type: String?, @SerializedName("value") val value: String?)
