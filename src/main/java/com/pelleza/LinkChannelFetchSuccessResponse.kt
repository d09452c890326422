package com.pelleza

import com.google.gson.annotations.SerializedName
import com.pelleza.linkbase.models.configuration.LinkEvent

/**
 * What the channel holds for a fetch: the Link events since the previous fetch and the id that
 * the next fetch sends back as previous_fetch_id.
 */
data class LinkChannelFetchSuccessResponse(
    @SerializedName("fetch_id") val fetchId: String? = null,
    @SerializedName("link_events") val linkEvents: List<LinkEvent> = emptyList()
)
