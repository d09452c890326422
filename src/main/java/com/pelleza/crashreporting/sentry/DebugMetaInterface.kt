package com.pelleza.crashreporting.sentry

import com.google.gson.annotations.SerializedName

/**
 * The debug images of a Sentry event (such as a mapping file's uuid) that its stack trace is read with.
 */
data class DebugMetaInterface(@SerializedName("images") val images: List<Map<String, String>>)
