package com.pelleza

import com.google.gson.annotations.SerializedName

/**
 * Where an analytics event was made: the device's locale and time zone.
 */
data class EventContext(@SerializedName("locale") val locale: String?, @SerializedName("timezone") val timezone: String?)
