package com.pelleza

import com.google.gson.annotations.SerializedName

/**
 * The Link session a Sentry event happened in, as one of the event's contexts.
 */
data class LinkSession(@SerializedName("link_session_id") val linkSessionId: String?, @SerializedName("link_open_id") val linkOpenId: String?, @SerializedName("link_persistent_id") val linkPersistentId: String?)
