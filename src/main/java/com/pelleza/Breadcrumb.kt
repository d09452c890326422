package com.pelleza

import com.google.gson.annotations.SerializedName

/**
 * One step that led up to a Sentry event.
 */
data class Breadcrumb(@SerializedName("timestamp") val timestamp: String?, @SerializedName("category") val category: String?, @SerializedName("message") val message: String?)
